package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners how the link to the watch stands: connecting when the link is being set up,
 * connected once the watch confirms the bind, disconnected when the link drops. Listeners are
 * called on the main thread, whichever thread reports.
 */
public class ConnectionManager {
    private static ConnectionManager instance;

    private final List<ConnectionStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public void addListener(ConnectionStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectionStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * The link is being set up.
     */
    public void setConnected(boolean isConnecting) {
        handler.post(() -> {
            for (ConnectionStateListener listener : listeners) {
                listener.onConnecting(isConnecting);
            }
        });
    }

    /**
     * Connecting is over: the watch confirmed the bind.
     */
    public void stop() {
        handler.post(() -> {
            for (ConnectionStateListener listener : listeners) {
                listener.onConnected();
            }
        });
    }

    /**
     * The link dropped.
     */
    public void reset() {
        handler.post(() -> {
            for (ConnectionStateListener listener : listeners) {
                listener.onDisconnected();
            }
        });
    }
}
