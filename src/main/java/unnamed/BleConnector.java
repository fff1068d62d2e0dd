package unnamed;

/**
 * Connects and drops the watch's link, as the Bluetooth state receiver asks.
 */
public interface BleConnector {

    void connect(int seconds);

    void disconnect();
}
