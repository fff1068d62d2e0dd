package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Reconnects the bound watch by scanning: connect(seconds) scans for that long, and the scan
 * result carrying the stored address (isTargetDevice) connects it and ends the scan.
 */
public class ConnectionController implements BleConnector {
    private static final String TAG = "ConnectionController";

    private final BleManager bleManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean searching = false;
    /**
     * True while the watch is in update mode: no reconnect scan starts then.
     */
    private boolean updateMode = false;

    private final Runnable stopSearch = new Runnable() {
        @Override
        public void run() {
            bleManager.setScanning(false);
            searching = false;
        }
    };

    public ConnectionController(BleManager bleManager) {
        this.bleManager = bleManager;
    }

    /**
     * Scans only for a bound watch whose link is neither up nor coming up, outside update mode,
     * and when no scan of ours is running.
     */
    @Override
    public synchronized void connect(int seconds) {
        SettingsStore settings = SettingsStore.getInstance();
        if (!settings.isDeviceBind() || updateMode) {
            return;
        }
        if (!WeatherUtils.isAlternateUnitMode() || searching) {
            Logger.debug(TAG, "connect: 正在重连");
            return;
        }
        bleManager.setScanning(true);
        searching = true;
        handler.postDelayed(stopSearch, seconds * 1000L);
    }

    /**
     * True for the stored watch's address, which is then connected and the scan ended.
     */
    public synchronized boolean isTargetDevice(String address) {
        if (!address.equals(SettingsStore.getInstance().getDeviceAddress())) {
            return false;
        }
        bleManager.connect(address);
        handler.removeCallbacks(stopSearch);
        stopSearch.run();
        return true;
    }

    /**
     * Ends our scan and drops the link.
     */
    @Override
    public synchronized void disconnect() {
        if (searching) {
            handler.removeCallbacks(stopSearch);
            stopSearch.run();
        }
        bleManager.disconnect();
    }

    public void setEnabled(boolean updateMode) {
        this.updateMode = updateMode;
    }
}
