package unnamed;

/**
 * Told by ConnectionManager how the link to the watch stands.
 */
public interface ConnectionStateListener {

    /**
     * The watch is linked and has confirmed the bind: data may be sent.
     */
    void onConnected();

    void onConnecting(boolean isConnecting);

    void onDisconnected();
}
