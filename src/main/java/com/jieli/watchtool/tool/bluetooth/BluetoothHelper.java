/*
 * Wraps one BluetoothOperationImpl and passes listener registration, BLE connect and disconnect,
 * sending and history removal on to it. getInstance builds the holder lazily under the class lock.
 * The constructor takes the application from JLBluetoothHelper at that first use. destroy ends the
 * operation and then clears the static reference, so the next getInstance builds a fresh
 * operation.
 */
package com.jieli.watchtool.tool.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.impl.BluetoothOperationImpl;
import com.jieli.bluetooth_connect.interfaces.callback.OnHistoryRecordCallback;
import com.jieli.watchtool.JLBluetoothHelper;

/**
 * The JieLi link's Bluetooth side: one BLE operation for the process, made on the application
 * that JLBluetoothHelper.init was given; destroy ends it and the next getInstance makes a new one.
 */
public class BluetoothHelper {
    private static volatile BluetoothHelper instance;
    private final BluetoothOperationImpl bluetoothOp;

    private BluetoothHelper() {
        bluetoothOp = new BluetoothOperationImpl(JLBluetoothHelper.getInstance().getWatchApplication());
    }

    public static BluetoothHelper getInstance() {
        if (instance == null) {
            synchronized (BluetoothHelper.class) {
                // The second null check runs inside the lock, so two threads that both passed the
                // first check still create only one holder.
                if (instance == null) instance = new BluetoothHelper();
            }
        }
        return instance;
    }

    public BluetoothOperationImpl getBluetoothOp() {
        return bluetoothOp;
    }

    public void addBluetoothEventListener(BluetoothEventListener listener) {
        bluetoothOp.registerBluetoothCallback(listener);
    }

    public void removeBluetoothEventListener(BluetoothEventListener listener) {
        bluetoothOp.unregisterBluetoothCallback(listener);
    }

    public boolean connectDevice(BluetoothDevice device, BleScanMessage bleScanMessage) {
        return bluetoothOp.connectBLEDevice(device);
    }

    public boolean disconnectDevice(BluetoothDevice device) {
        return bluetoothOp.disconnectBLEDevice(device);
    }

    public BluetoothDevice getConnectedBtDevice() {
        return bluetoothOp.getConnectedDevice();
    }

    /**
     * A device counts as connected whenever the operation reports any connected device; no address
     * is compared.
     */
    public boolean isConnectedDevice() {
        return getConnectedBtDevice() != null;
    }

    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        return bluetoothOp.sendDataToDevice(device, data);
    }

    public void removeHistoryRecord(String address, OnHistoryRecordCallback callback) {
        bluetoothOp.removeHistoryRecord(address, callback);
    }

    public void destroy() {
        bluetoothOp.destroy();
        synchronized (BluetoothHelper.class) {
            // Clearing only when the field still points here keeps a late destroy of an old holder
            // from dropping a newer one made after it.
            if (instance == this) instance = null;
        }
    }
}
