package unnamed;

import android.bluetooth.BluetoothDevice;

import com.ixrinex.running.bean.ScanLeDevice;

/**
 * The connect screen's presenter: hears the scan and the link while the screen is open.
 */
public interface BleScanCallback {
    void start();

    void resume();

    void onDataReceived(GattCharacteristic device);

    void onDeviceFound(BluetoothDevice device, ScanLeDevice scanLeDevice);

    void onScanFinished();
}
