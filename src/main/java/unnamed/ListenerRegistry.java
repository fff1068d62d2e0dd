package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the UserChangeListeners of the screens that show a day's data.
 */
public class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();
    private final CopyOnWriteArrayList<UserChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(UserChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(UserChangeListener listener) {
        listeners.remove(listener);
    }
}
