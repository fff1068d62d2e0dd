package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the watch's replies to the registered CommandListeners: dispatch passes a command with its
 * content, onReturn a command whose data went to the store (content null), onResponse the type of
 * a command the watch acknowledged. Listeners are called on the thread that parsed the frame.
 */
public class BleEventRegistry {
    private static final BleEventRegistry INSTANCE = new BleEventRegistry();

    public final List<CommandListener> listeners = new CopyOnWriteArrayList<>();

    public static BleEventRegistry getInstance() {
        return INSTANCE;
    }

    public void register(CommandListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(CommandListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(byte type, Object data) {
        for (CommandListener listener : listeners) {
            listener.onReceive(type, data);
        }
    }

    public void onReturn(byte type) {
        dispatch(type, null);
    }

    public void onResponse(byte type) {
        for (CommandListener listener : listeners) {
            listener.onResponse(type);
        }
    }
}
