package unnamed;

/**
 * Listener registered with BleEventRegistry: onResponse gets the type of a command the watch
 * acknowledged, onReceive a command's parsed content.
 */
public interface CommandListener {
    void onResponse(byte type);

    void onReceive(byte type, Object data);
}
