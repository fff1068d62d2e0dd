package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

/**
 * Hears the watch link: scan results, the connection state (1 connecting, 2 connected,
 * 3 disconnected), the MTU and every complete frame from the watch.
 */
public interface BleCallback {
    void onMtuChanged(BluetoothGatt gatt, int mtu, int status);

    void onScanResult(GattCharacteristic result);

    void onDeviceConnected(BluetoothDevice device);

    void onDataReceived(byte[] data);

    void onConnectionStateChanged(int state);
}
