package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives every frame ReceiveCommandParse decoded, after its ParseCallback, with the same content.
 * It is apart from BleEventRegistry, which DeviceDataParser feeds only with the commands it routes,
 * so a BleEventRegistry listener gets each command once.
 */
public class CommandDispatcher {
    private static final CommandDispatcher INSTANCE = new CommandDispatcher();

    public final List<CommandListener> listeners = new CopyOnWriteArrayList<>();

    public static CommandDispatcher getInstance() {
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
}
