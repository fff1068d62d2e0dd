/*
 * Connects the RCSP operation base to BluetoothHelper. An inner listener feeds link connection
 * changes and BLE notifications into RcspOpImpl's notify methods. The overrides report the
 * connected device and send outgoing bytes through the same helper. One instance is made lazily.
 * release runs the base release, detaches the listener and then clears the static reference.
 */
package com.jieli.watchtool.tool.watch;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.impl.RcspOpImpl;
import com.jieli.watchtool.tool.bluetooth.BluetoothEventListener;
import com.jieli.watchtool.tool.bluetooth.BluetoothHelper;

import java.util.UUID;

/**
 * The watch's RCSP operations over the JieLi link: BluetoothHelper carries the bytes both ways
 * and reports the connection. release ends it; the next getInstance makes a new one.
 */
public class WatchManager extends RcspOpImpl {
    private static volatile WatchManager instance;
    private final BluetoothHelper bluetoothHelper;

    /**
     * Without this listener the RCSP layer would never hear of connection changes or incoming
     * bytes.
     */
    private final BluetoothEventListener eventListener = new BluetoothEventListener() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            notifyBtDeviceConnection(device, status);
        }

        @Override
        public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
            // The service and characteristic UUIDs are dropped, so every BLE notification is
            // handed on as RCSP data.
            notifyReceiveDeviceData(device, data);
        }
    };

    private WatchManager() {
        bluetoothHelper = BluetoothHelper.getInstance();
        // The listener stays registered from construction until release.
        bluetoothHelper.addBluetoothEventListener(eventListener);
    }

    public static WatchManager getInstance() {
        if (instance == null) {
            synchronized (WatchManager.class) {
                if (instance == null) instance = new WatchManager();
            }
        }
        return instance;
    }

    public BluetoothHelper getBluetoothHelper() {
        return bluetoothHelper;
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return bluetoothHelper.getConnectedBtDevice();
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        return bluetoothHelper.sendDataToDevice(device, data);
    }

    @Override
    public void release() {
        super.release();
        bluetoothHelper.removeBluetoothEventListener(eventListener);
        synchronized (WatchManager.class) {
            // The identity check keeps a late release of an old instance from clearing a newer
            // one.
            if (instance == this) instance = null;
        }
    }
}
