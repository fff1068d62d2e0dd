package unnamed;

/**
 * Sends firmware, UI and dial files to the watch in blocks. Every frame the watch sends comes in
 * through handleData; only a running transfer reads them.
 */
public class FirmwareUpdater {

    public static FirmwareUpdater instance;

    public static synchronized FirmwareUpdater getInstance() {
        if (instance == null) {
            instance = new FirmwareUpdater();
        }
        return instance;
    }

    /**
     * No transfer is started from here: the dial and update screens start them.
     */
    public void handleData(byte[] data) {
    }
}
