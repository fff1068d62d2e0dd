/*
 * Fans phone events out to listeners. The registry is itself a PhoneEventListener, so its single
 * instance can be handed to whatever produces events, and it forwards each callback to every
 * registered listener in registration order.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the phone's calls, SMS and app notifications to every registered listener.
 */
public class NotificationRegistry implements PhoneEventListener {
    private static NotificationRegistry instance;

    /**
     * A copy-on-write list lets listeners register or unregister, even from inside a callback,
     * while a loop is running. Each loop walks the snapshot taken when it began.
     */
    private final List<PhoneEventListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * synchronized so that the lazy creation happens once across threads.
     */
    public static synchronized NotificationRegistry getInstance() {
        if (instance == null) {
            instance = new NotificationRegistry();
        }
        return instance;
    }

    public void register(PhoneEventListener listener) {
        // The contains check, which compares with equals, keeps a listener from being added twice
        // and so receiving each event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(PhoneEventListener listener) {
        // Removing a listener that was never registered changes nothing.
        listeners.remove(listener);
    }

    @Override
    public void onCallReceived(String number, String name) {
        // An exception thrown by one listener stops delivery to the listeners after it.
        for (PhoneEventListener listener : listeners) {
            listener.onCallReceived(number, name);
        }
    }

    @Override
    public void onSmsReceived(String number, String body) {
        for (PhoneEventListener listener : listeners) {
            listener.onSmsReceived(number, body);
        }
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        for (PhoneEventListener listener : listeners) {
            listener.onCallStateChanged(state, incomingNumber);
        }
    }

    @Override
    public void onNotificationReceived(String packageName, String title, String message) {
        for (PhoneEventListener listener : listeners) {
            listener.onNotificationReceived(packageName, title, message);
        }
    }
}
