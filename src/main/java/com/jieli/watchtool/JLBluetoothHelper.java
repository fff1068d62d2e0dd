/*
 * Acts as an application-wide singleton that delegates scanning, connecting and history removal to
 * the BluetoothHelper it gets from WatchManager. init must run first, because both helper
 * references stay null until then and every delegating method would throw. destroy releases both
 * helpers and then fetches them again from WatchManager.getInstance(). A successful history
 * removal triggers destroy.
 */
package com.jieli.watchtool;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;
import android.util.Log;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.interfaces.callback.OnHistoryRecordCallback;
import com.jieli.component.ActivityManager;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_rcsp.util.JL_Log;
import com.jieli.watchtool.tool.bluetooth.BluetoothHelper;
import com.jieli.watchtool.tool.watch.WatchManager;
import com.jieli.watchtool.ui.upgrade.fileobserver.OtaFileObserverHelper;
import com.jieli.watchtool.util.AppUtil;
import com.jieli.watchtool.util.WLog;

public class JLBluetoothHelper {
    private final String TAG = JLBluetoothHelper.class.getSimpleName();
    private BluetoothHelper mBluetoothHelper;
    private WatchManager mWatchManager;
    private Application application;
    private static volatile JLBluetoothHelper instance;

    private JLBluetoothHelper() {

    }

    /**
     * Double-checked locking on the volatile field creates exactly one instance even when called
     * from several threads.
     */
    public static JLBluetoothHelper getInstance() {
        if (instance == null) {
            synchronized (JLBluetoothHelper.class) {
                if (instance == null) {
                    instance = new JLBluetoothHelper();
                }
            }
        }
        return instance;
    }

    public void connectDevice(final BluetoothDevice device) {

        Log.d(TAG, "connectDevice: 连接Acme蓝牙 Address = " + device.getAddress() + ",name = " + device.getName());
        // Drops any existing link to this device before reconnecting, and passes an empty scan
        // message.
        mBluetoothHelper.disconnectDevice(device);
        BleScanMessage bleScanMessage = new BleScanMessage();
        mBluetoothHelper.connectDevice(device, bleScanMessage);
    }

    /**
     * After releasing both helpers, it fetches them again so later calls do not hit a stale or
     * null reference.
     */
    public void destroy() {
        mWatchManager.release();
        mBluetoothHelper.destroy();
        mWatchManager = WatchManager.getInstance();
        mBluetoothHelper = mWatchManager.getBluetoothHelper();
        OtaFileObserverHelper.getInstance().destroy();

    }

    public void disconnectDevice(final BluetoothDevice device) {
        mBluetoothHelper.disconnectDevice(device);
    }

    public BluetoothDevice getConnectDevice() {
        return mBluetoothHelper.getConnectedBtDevice();
    }

    public String getLogFileDir() {
        // Builds the log directory path from the Application stored by init, so the result depends
        // on init having run.
        return AppUtil.createFilePath(application, "logcat");
    }

    public Application getWatchApplication() {
        return application;
    }

    public void init(Application application) {
        this.application = application;
        ActivityManager.init(application);
        ToastUtil.init(application);
        WLog.configureLog(application, false, false);
        mWatchManager = WatchManager.getInstance();
        mBluetoothHelper = mWatchManager.getBluetoothHelper();
    }

    public boolean isConnectedDevice() {
        return mBluetoothHelper.isConnectedDevice();
    }

    public boolean isScanning() {
        return mBluetoothHelper.getBluetoothOp().isScanning();
    }

    public void removeHistoryRecord(String deviceAddr) {
        // Returns without doing anything when the address cannot be resolved to a device.
        BluetoothDevice device = AppUtil.getRemoteDevice(deviceAddr);
        if (null == device) return;
        mBluetoothHelper.removeHistoryRecord(deviceAddr, new OnHistoryRecordCallback() {
            @Override
            public void onFailed(int code, String message) {
                    JL_Log.e(TAG, "-removeHistoryRecord-  = 缓存清除失败");
            }

            @Override
            public void onSuccess(HistoryRecord historyRecord) {
                JL_Log.e(TAG, "-removeHistoryRecord-  = 缓存清除成功");
                // Clearing the record is followed by a full teardown and re-fetch of the helpers.
                JLBluetoothHelper.this.destroy();
            }
        });
    }

    public void startScan() {
        // If a scan is already running, it stops it and waits 100 ms before starting again, so the
        // new scan does not overlap the old one.
        if (isScanning()) {
            stopScan();
            SystemClock.sleep(100);
        }
        // The scan timeout is 30 seconds, given in milliseconds.
        mBluetoothHelper.getBluetoothOp().startBLEScan(30 * 1000L);
    }

    public void stopScan() {
        mBluetoothHelper.getBluetoothOp().stopBLEScan();
    }


}
