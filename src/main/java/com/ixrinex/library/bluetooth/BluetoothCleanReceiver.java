/*
 * Drops the watch link through BLEBluetooth once the system reports the adapter fully off.
 */
package com.ixrinex.library.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Releases the watch link when Bluetooth is turned off.
 */
public class BluetoothCleanReceiver extends BroadcastReceiver {
    private final BLEBluetooth bluetooth;

    public BluetoothCleanReceiver(BLEBluetooth bluetooth) {
        this.bluetooth = bluetooth;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as ERROR, and STATE_TURNING_OFF is not STATE_OFF, so only the
        // final off state releases the link.
        if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF) {
            bluetooth.releaseConnection();
        }
    }
}
