package unnamed;

import com.ixrinex.library.bluetooth.BLEBluetooth;

/**
 * Gives up a connection attempt that did not finish in time.
 */
public class ConnectTimeoutRunnable implements Runnable {
    private final BLEBluetooth bluetooth;

    public ConnectTimeoutRunnable(BLEBluetooth bluetooth) {
        this.bluetooth = bluetooth;
    }

    @Override
    public void run() {
        bluetooth.overtimeDisconnect();
    }
}
