/*
 * Reconnects to the bound device in one of two ways. startReconnect runs a timed BLE scan, and
 * onScanDevice connects when the stored address is found; startReconnect1 connects straight to the
 * stored address. Both do nothing unless the device is bound and Utils.isDisconnectBle returns
 * true, and the direct path is also skipped while the OTA update state is set. The searching flag
 * and the stopRun timeout together keep at most one timed scan pending.
 */
package com.ixrinex.running.service;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.util.Log;

import com.ixrinex.library.sdk.BTBluetoothManager;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.utils.Utils;

public class DeviceReconnect {
    private static final String TAG = "DeviceReconnect";
    private PreferencesHelper preferencesHelper;
    private Handler handler = new Handler();
    private BTBluetoothManager btBluetoothManager;
    /**
     * True from the start of a scan until a match, the stopRun timeout or closeBluetooth.
     */
    private boolean searching = false;
    private boolean isOTAUpdate = false;

    public DeviceReconnect(BTBluetoothManager btBluetoothManager) {
        this.btBluetoothManager = btBluetoothManager;
        preferencesHelper = PreferencesHelper.getInstance();
    }

    public synchronized void startReconnect(int second) {
        boolean bind = preferencesHelper.isDeviceBind();
        Log.d(TAG, "startReconnect: bind = " + bind);
        if (bind) {
            boolean support = preferencesHelper.isSupportHID();
            if (support) preferencesHelper.getDeviceAddress();
            boolean disconnectBle = Utils.isDisconnectBle();
            if (disconnectBle) {
                // A call made while a scan is already running is only logged, so it does not
                // extend the window.
                if (!searching) {
                    btBluetoothManager.scanDevice(true);
                    searching = true;
                    // Multiplying by 1000L does the arithmetic in long, so large second values do
                    // not overflow int; for example, 10 gives 10,000 ms.
                    handler.postDelayed(stopRun, second * 1000L);
                } else {
                    Log.d(TAG, "startReconnect: 正在搜索重连");
                }
            } else {
                Log.d(TAG, "startReconnect: 正在重连");
            }
        }
    }

    /**
     * Matches on exact string equality with the stored address. It connects and stops the scan
     * even when no timed search is active, and returns true only for the bound device.
     */
    public boolean onScanDevice(BluetoothDevice device) {
        String address = preferencesHelper.getDeviceAddress();
        if (device.getAddress().equals(address)) {
            Log.d(TAG, "onScanDevice: 连接已绑定设备");
            btBluetoothManager.connect(address);
            btBluetoothManager.scanDevice(false);
            if (searching) {
                searching = false;
                handler.removeCallbacks(stopRun);
            }
            return true;
        }
        return false;
    }

    /**
     * Ends a scan that found nothing within the window, without attempting a connection.
     */
    private Runnable stopRun = new Runnable() {
        @Override
        public void run() {
            btBluetoothManager.scanDevice(false);
            searching = false;
        }
    };

    public synchronized void startReconnect1(int second) {
        boolean bind = preferencesHelper.isDeviceBind();
        Log.e(TAG, "startReconnect: bind = " + bind + ",isOTAUpdate = " + isOTAUpdate);
        if (bind && !isOTAUpdate) {
            String address = preferencesHelper.getDeviceAddress();
            boolean disconnectBle = Utils.isDisconnectBle();
            if (disconnectBle) {
                btBluetoothManager.connect(address);
            } else {
                Log.d(TAG, "startReconnect: 正在重连");
            }
        }
    }

    /**
     * Only resets the flag and drops the pending timeout; it does not call scanDevice(false).
     */
    void closeBluetooth() {
        if (searching) {
            searching = false;
            handler.removeCallbacks(stopRun);
        }
    }

    /**
     * Affects only startReconnect1; the scan path ignores this flag.
     */
    public void setOTAUpdateState(boolean OTAUpdate) {
        isOTAUpdate = OTAUpdate;
    }
}
