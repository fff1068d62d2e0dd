/*
 * Turns each BLE scan result into a GattCharacteristic that holds the device's name, address and
 * signal strength, and passes it to every listener in list order.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

/**
 * Hands each scan result to the link's listeners.
 */
public class ScanResultCallback extends ScanCallback {
    private final List<BleCallback> listeners;

    public ScanResultCallback(List<BleCallback> listeners) {
        this.listeners = listeners;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // A null list drops results without throwing.
        if (listeners == null) {
            return;
        }
        // getName can return null for a device that advertises no name.
        GattCharacteristic device = new GattCharacteristic(result.getDevice().getName(),
                result.getDevice().getAddress(), result.getRssi());
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onScanResult(device);
        }
    }
}
