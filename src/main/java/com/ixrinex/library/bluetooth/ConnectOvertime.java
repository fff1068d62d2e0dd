/*
 * Runnable that calls overtimeDisconnect on the given BLEBluetooth when run, and only logs if that
 * object is null.
 */
package com.ixrinex.library.bluetooth;

import android.util.Log;

public class ConnectOvertime implements Runnable {

    private static final String TAG = "[Overtime]";
    private BLEBluetooth bleBluetooth = null;

    public ConnectOvertime(BLEBluetooth bleBluetooth) {
        this.bleBluetooth = bleBluetooth;
    }

    @Override
    public void run() {
        if (this.bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        this.bleBluetooth.overtimeDisconnect();
    }

}
