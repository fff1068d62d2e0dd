// Stand-in for the JieLi Bluetooth-connect SDK's BLE operation, on the Android Bluetooth API: it
// scans, connects a device's RCSP service (BluetoothConstant.UUID_*), reports connection and
// notified data to the registered callbacks (on the main thread), writes data in 20-byte pieces
// and keeps the devices connected before as history records (for this process).
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.constant.BluetoothConstant;
import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback;
import com.jieli.bluetooth_connect.interfaces.callback.OnHistoryRecordCallback;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings({"MissingPermission", "deprecation"})
public class BluetoothOperationImpl {
    private static final String TAG = "BluetoothOperationImpl";
    private static final int PACKET_SIZE = 20;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BluetoothEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<HistoryRecord> historyRecords = new CopyOnWriteArrayList<>();
    private final Deque<byte[]> writeQueue = new ArrayDeque<>();
    private final Runnable scanTimeout = this::stopBLEScan;

    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;
    private BluetoothGatt gatt;
    private BluetoothDevice connectedDevice;
    private BluetoothGattCharacteristic writeCharacteristic;
    private boolean writing;

    public BluetoothOperationImpl(Context context) {
        this.context = context;
    }

    public void registerBluetoothCallback(BluetoothEventCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterBluetoothCallback(BluetoothEventCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isScanning() {
        return scanCallback != null;
    }

    /** Scans for BLE devices for timeout ms; false when Bluetooth is off or missing. */
    public boolean startBLEScan(long timeout) {
        if (isScanning()) return true;
        BluetoothAdapter adapter = getAdapter();
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) return false;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BleScanMessage message = new BleScanMessage().setRssi(result.getRssi())
                        .setRawData(result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
                for (BluetoothEventCallback callback : callbacks) callback.onDiscovery(result.getDevice(), message);
            }
        };
        try {
            scanner.startScan(scanCallback);
        } catch (SecurityException e) {
            Log.w(TAG, "startBLEScan: " + e);
            scanCallback = null;
            return false;
        }
        handler.postDelayed(scanTimeout, timeout);
        for (BluetoothEventCallback callback : callbacks) callback.onDiscoveryStatus(true, true);
        return true;
    }

    public boolean stopBLEScan() {
        if (!isScanning()) return false;
        handler.removeCallbacks(scanTimeout);
        try {
            scanner.stopScan(scanCallback);
        } catch (RuntimeException e) {
            Log.w(TAG, "stopBLEScan: " + e);
        }
        scanCallback = null;
        for (BluetoothEventCallback callback : callbacks) callback.onDiscoveryStatus(true, false);
        return true;
    }

    public synchronized boolean connectBLEDevice(BluetoothDevice device) {
        if (device == null) return false;
        if (connectedDevice != null && connectedDevice.equals(device)) return true;
        closeGatt();
        notifyConnection(device, BluetoothConstant.CONNECT_STATUS_CONNECTING);
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            notifyConnection(device, BluetoothConstant.CONNECT_STATUS_FAILED);
            return false;
        }
        return true;
    }

    public synchronized boolean disconnectBLEDevice(BluetoothDevice device) {
        if (gatt == null || device == null || !device.equals(gatt.getDevice())) return false;
        boolean wasConnected = connectedDevice != null;
        gatt.disconnect();
        closeGatt();
        notifyConnection(device, wasConnected ? BluetoothConstant.CONNECT_STATUS_DISCONNECT
                : BluetoothConstant.CONNECT_STATUS_FAILED);
        return true;
    }

    public BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    public synchronized boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        if (connectedDevice == null || !connectedDevice.equals(device) || data == null) return false;
        for (int off = 0; off < data.length; off += PACKET_SIZE) {
            byte[] piece = new byte[Math.min(PACKET_SIZE, data.length - off)];
            System.arraycopy(data, off, piece, 0, piece.length);
            writeQueue.add(piece);
        }
        if (!writing) writeNext();
        return true;
    }

    public void removeHistoryRecord(String address, OnHistoryRecordCallback callback) {
        for (HistoryRecord record : historyRecords) {
            if (record.getAddress().equals(address)) {
                if (connectedDevice != null && address.equals(connectedDevice.getAddress())) {
                    disconnectBLEDevice(connectedDevice);
                }
                historyRecords.remove(record);
                if (callback != null) callback.onSuccess(record);
                return;
            }
        }
        if (callback != null) callback.onFailed(BluetoothConstant.ERR_NOT_FOUND, "no history record of " + address);
    }

    public void destroy() {
        stopBLEScan();
        BluetoothDevice device = gatt == null ? null : gatt.getDevice();
        disconnectBLEDevice(device);
        callbacks.clear();
    }

    private BluetoothAdapter getAdapter() {
        android.bluetooth.BluetoothManager manager = (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    private void closeGatt() {
        if (gatt != null) gatt.close();
        gatt = null;
        connectedDevice = null;
        writeCharacteristic = null;
        writeQueue.clear();
        writing = false;
    }

    private void writeNext() {
        byte[] piece = writeQueue.poll();
        writing = piece != null && writeCharacteristic != null;
        if (!writing) return;
        writeCharacteristic.setValue(piece);
        writing = gatt.writeCharacteristic(writeCharacteristic);
        if (!writing) writeQueue.clear();
    }

    private void notifyConnection(BluetoothDevice device, int status) {
        for (BluetoothEventCallback callback : callbacks) callback.onConnection(device, status);
    }

    /** A link that is up but has no RCSP service is closed as a failed connection. */
    private synchronized void onServices(BluetoothGatt g) {
        if (g != gatt) return;
        BluetoothGattService service = g.getService(BluetoothConstant.UUID_SERVICE);
        BluetoothGattCharacteristic write = service == null ? null : service.getCharacteristic(BluetoothConstant.UUID_WRITE);
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(BluetoothConstant.UUID_NOTIFICATION);
        if (write == null || notify == null) {
            Log.w(TAG, "no RCSP service on " + g.getDevice());
            BluetoothDevice device = g.getDevice();
            g.disconnect();
            closeGatt();
            notifyConnection(device, BluetoothConstant.CONNECT_STATUS_FAILED);
            return;
        }
        g.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor descriptor = notify.getDescriptor(BluetoothConstant.UUID_CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(descriptor);
        }
        writeCharacteristic = write;
        connectedDevice = g.getDevice();
        historyRecords.removeIf(r -> r.getAddress().equals(connectedDevice.getAddress()));
        historyRecords.add(new HistoryRecord(connectedDevice.getAddress(), connectedDevice.getName(), System.currentTimeMillis()));
        notifyConnection(connectedDevice, BluetoothConstant.CONNECT_STATUS_OK);
    }

    private synchronized void onDisconnected(BluetoothGatt g) {
        if (g != gatt) return;
        boolean wasConnected = connectedDevice != null;
        closeGatt();
        notifyConnection(g.getDevice(), wasConnected ? BluetoothConstant.CONNECT_STATUS_DISCONNECT
                : BluetoothConstant.CONNECT_STATUS_FAILED);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED && g == gatt) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    onDisconnected(g);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> onServices(g));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (!BluetoothConstant.UUID_NOTIFICATION.equals(characteristic.getUuid())) return;
            byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            BluetoothDevice device = g.getDevice();
            handler.post(() -> {
                for (BluetoothEventCallback callback : callbacks) {
                    callback.onBleDataNotification(device, BluetoothConstant.UUID_SERVICE, characteristic.getUuid(), value);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                synchronized (BluetoothOperationImpl.this) {
                    if (g == gatt) writeNext();
                }
            });
        }
    };
}
