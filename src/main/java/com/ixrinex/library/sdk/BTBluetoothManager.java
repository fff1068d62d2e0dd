/*
 * Puts a single BLEBluetooth and its A2DQueue behind a lazily created, process-wide singleton and
 * forwards scanning, connecting, disconnecting, state and GATT queries to it. init(Context) must
 * run first. Until then every forwarding method only logs and returns, getDevice and
 * getBluetoothGatt return null, and getConnectionState reports STATE_NONE. Listeners are kept in a
 * list owned here, and the whole list is handed to BLEBluetooth again after each change. The
 * sendCommand_a2d variants pass raw command bytes to the queue instead of to BLEBluetooth
 * directly.
 */
package com.ixrinex.library.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixrinex.library.bluetooth.A2DQueue;
import com.ixrinex.library.bluetooth.BLEBluetooth;

import java.util.ArrayList;

/**
 * 蓝牙连接管理类
 */
public class BTBluetoothManager {
    private static final String TAG = "[BTBluetoothManager]";
    //蓝牙从未连接时状态
    public static final int STATE_NONE = 0;
    //表示蓝牙正在连接
    public static final int STATE_CONNECTING = 1;
    //表示蓝牙已连接
    public static final int STATE_CONNECTED = 2;
    //蓝牙断开
    public static final int STATE_DISCONNECTED = 3;
    /**
     * Kept free of duplicates by registerListener and passed to BLEBluetooth after every
     * successful add or remove.
     */
    private ArrayList<BTConnectListener> arrList = null;
    private BLEBluetooth bleBluetooth = null;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile BTBluetoothManager instance = null;
    /**
     * Created once, in init, together with bleBluetooth and bound to it.
     */
    private A2DQueue a2dQueue = null;

    private BTBluetoothManager() {
        arrList = new ArrayList<>();
    }

    /**
     * @return 返回单例对象
     */
    public static BTBluetoothManager getInstance() {
        if (null == instance) {
            synchronized (BTBluetoothManager.class) {
                // Checking again inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (null == instance) {
                    instance = new BTBluetoothManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化蓝牙 BLEBluetooth
     *
     * @param context context
     */
    public void init(Context context) {
        // Only the first call creates the objects; later calls ignore their Context argument and
        // reuse the existing BLEBluetooth and queue.
        if (bleBluetooth == null) {
            bleBluetooth = new BLEBluetooth(context);
            Log.d(TAG, "init BTBluetoothManager ");
            a2dQueue = new A2DQueue(bleBluetooth);
        }
        // initialize() runs on every call, including repeated ones; a false result is only logged,
        // and init still returns normally.
        if (!bleBluetooth.initialize()) {
            Log.e(TAG, "Local Bluetooth adapter initialize fail.");
        }
    }

    /**
     * 开始 or 停止 扫描设备
     *
     * @param enable true:开始 false:停止
     */
    public void scanDevice(boolean enable) {
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        bleBluetooth.scanDevice(enable);
    }

    /**
     * 连接指定mac地址的设备
     *
     * @param address mac
     */
    public synchronized void connect(final String address) {
        // TextUtils.isEmpty covers both null and "", so both are rejected before the adapter
        // check.
        if (TextUtils.isEmpty(address)) {
            Log.d(TAG, "address is null!");
            return;
        }
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        bleBluetooth.connect(address);
    }

    /**
     * 断开蓝牙
     */
    public void disconnect() {
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        bleBluetooth.disconnect();
    }

    /**
     * 获取当前连接的设备
     *
     * @return 当前连接的设备
     */
    public BluetoothDevice getDevice() {
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return null;
        }
        return bleBluetooth.getBluetoothDevice();
    }

    /**
     * 获取该连接设备的 BluetoothGatt对象
     *
     * @return 该连接设备的BluetoothGatt对象
     */
    public BluetoothGatt getBluetoothGatt() {
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return null;
        }
        return bleBluetooth.getBluetoothGatt();
    }

    /**
     * 获取设备连接状态：
     * STATE_CONNECTED   ：已连接
     * STATE_CONNECTING  ：正在连接
     * STATE_DISCONNECTED：已断开
     *
     * @return 当前连接状态
     */
    public int getConnectionState() {
        if (bleBluetooth == null) {
            // Before init there is no BLEBluetooth to ask, so STATE_NONE stands in for "never
            // connected"; after init the value comes straight from BLEBluetooth.
            return STATE_NONE;
        }
        return bleBluetooth.getConnectionState();
    }

    /**
     * 注册蓝牙状态变化回调
     *
     * @param listener BTConnectListener
     */
    public void registerListener(BTConnectListener listener) {
        if (listener == null) {
            Log.d(TAG, "BTConnectListener is null");
            return;
        }
        // A listener passed before init is dropped, not stored, so it must be registered again
        // after init.
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        // contains uses equals, so registering the same listener twice leaves one entry and skips
        // the second hand-off.
        if (!arrList.contains(listener)) {
            arrList.add(listener);
            bleBluetooth.setConnectListenerArr(arrList);
        }
    }

    /**
     * 注销蓝牙状态变化回调
     *
     * @param listener BTConnectListener
     */
    public void unregisterListener(BTConnectListener listener) {
        if (null == listener) {
            Log.d(TAG, "BTConnectListener is null");
            return;
        }
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        // Removing a listener that was never added changes nothing and triggers no hand-off.
        if (arrList.contains(listener)) {
            arrList.remove(listener);
            bleBluetooth.setConnectListenerArr(arrList);
        }
    }

    public void setUpgradeState(boolean state) {
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        bleBluetooth.setUpgradeState(state);
    }

    /**
     * Package-private; this and the two variants below differ only in which A2DQueue method
     * receives the bytes.
     */
    void sendCommand_a2d(byte[] command) {
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        if (a2dQueue == null) {
            Log.d(TAG, "A2DQueue is null");
            return;
        }
        a2dQueue.synchronizedCommand(command);
    }

    void sendCommand_a2d_Request(byte[] command) {
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        if (a2dQueue == null) {
            Log.d(TAG, "A2DQueue is null");
            return;
        }
        a2dQueue.synchronizedCommandRequest(command);
    }

    /**
     * The only public send path, used for upgrade data through synchronizedCommandOTA.
     */
    public void sendCommand_a2d_OTA(byte[] command) {
        if (bleBluetooth == null) {
            Log.d(TAG, "BLEBluetooth is null");
            return;
        }
        if (a2dQueue == null) {
            Log.d(TAG, "A2DQueue is null");
            return;
        }
        a2dQueue.synchronizedCommandOTA(command);
    }
}
