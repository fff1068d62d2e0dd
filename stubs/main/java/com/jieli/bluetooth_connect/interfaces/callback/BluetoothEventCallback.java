// Stand-in for the JieLi Bluetooth-connect SDK: scan, connection and data events; override the
// ones needed.
package com.jieli.bluetooth_connect.interfaces.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import java.util.UUID;

public abstract class BluetoothEventCallback {
    public void onDiscoveryStatus(boolean bBle, boolean bStart) {
    }

    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
    }

    /** status: BluetoothConstant.CONNECT_STATUS_*. */
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
    }
}
