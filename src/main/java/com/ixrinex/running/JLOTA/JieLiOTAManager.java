/*
 * Bridges the OTA library's BluetoothOTAManager to the app's existing BLE connection, so firmware
 * upgrades reuse that link. Library requests for the device, GATT, connect, disconnect and writes
 * are forwarded to BTBluetoothManager. A BTConnectListener feeds connection changes, MTU changes
 * and raw incoming bytes back into the library. Configuration is applied once, when the singleton
 * is built. init() then reports a live connection and sets the upgrading flag, which release()
 * clears.
 */
package com.ixrinex.running.JLOTA;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.impl.RcspAuth;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.ixrinex.library.bean.BluetoothLeDevice;
import com.ixrinex.library.sdk.BTBluetoothManager;
import com.ixrinex.library.sdk.BTConnectListener;
import com.ixrinex.running.utils.ALog;
import com.ixrinex.running.utils.Utils;

public class JieLiOTAManager extends BluetoothOTAManager {

    /**
     * The Context from the first getInstance call is the one kept; later arguments are ignored.
     */
    private static JieLiOTAManager instance;
    private final BTBluetoothManager bluetoothManager = BTBluetoothManager.getInstance();
    /**
     * Device passed to the library callbacks; set by init() and replaced on each onConnectDevice
     * report.
     */
    private BluetoothDevice bluetoothDevice;

    private JieLiOTAManager(Context context) {
        super(context);
        configureOTA();
    }

    public static JieLiOTAManager getInstance(Context context) {
        if (instance == null) {
            synchronized (JieLiOTAManager.class) {
                if (instance == null) {
                    instance = new JieLiOTAManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return bluetoothManager.getDevice();
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return bluetoothManager.getBluetoothGatt();
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice bluetoothDevice) {
        bluetoothManager.connect(bluetoothDevice.getAddress());
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice bluetoothDevice) {
        // The argument is unused; the manager drops whatever link it currently holds.
        bluetoothManager.disconnect();
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice bluetoothDevice, byte[] bytes) {
        ALog.e(TAG,"写入数据");
        bluetoothManager.sendCommand_a2d_OTA(bytes);
        // Fixed at true: the library counts each hand-off to the OTA command as a completed write.
        return true;
    }

    @Override
    public void release() {
        super.release();
        bluetoothManager.unregisterListener(btConnectListener);
        bluetoothManager.setUpgradeState(false);
    }

    private void configureOTA() {
        BluetoothOTAConfigure configure = new BluetoothOTAConfigure();
        configure.setPriority(0);
        configure.setUseReconnect(false); //不使用回连
        configure.setUseAuthDevice(true); //认证设备
        configure.setMtu(20);               //使用MTU
        configure.setNeedChangeMtu(false); //不需要增大mtu
        configure.setUseJLServer(false);   //不使用杰理服务器配置升级引导
        configure(configure);
        // The value is 5 * 1000, written as milliseconds for a five-second limit.
        RcspAuth.setAuthTimeout(5 * 1000); //认证超时时间
        bluetoothManager.registerListener(btConnectListener);
    }

    /**
     * Needed when the link already exists, because otherwise the library hears of it only at the
     * next connection-state change.
     */
    public void init() {
        bluetoothManager.registerListener(btConnectListener);
        bluetoothDevice = bluetoothManager.getDevice();
        if (Utils.isConnectBle()) {
            // Runs only when Utils reports a BLE link; otherwise no state is sent and the
            // upgrading flag stays unset.
            int connectionState= changeConnectStatus(BluetoothProfile.STATE_CONNECTED);
            Log.d(TAG, "init : 设备已连接 connectionState = " + connectionState);
            onBtDeviceConnection(bluetoothDevice, connectionState);
            bluetoothManager.setUpgradeState(true);
        }
    }

    /**
     * Maps Android states to library codes. For example, STATE_CONNECTING falls to the default and
     * becomes 3, so any transitional state counts as disconnected.
     */
    public int changeConnectStatus(int status) {
        int connectState;
        switch (status) {
            // 已连接状态转换为OTA库的已连接状态（1）
            case BluetoothProfile.STATE_CONNECTED:
                connectState = 1;
                break;
            // 除了连接状态，其他状态均认定为断开状态（3）
            case BluetoothProfile.STATE_DISCONNECTED:
            default:
                connectState = 3;
                break;
        }
        return connectState;
    }

    private final BTConnectListener btConnectListener = new BTConnectListener() {

        @Override
        public void onConnectState(int connectState) {
            //  连接状态回调，已连接（2） ==> 已连接（1），其余 ==> 已断开（3）
            int newConnectionState = changeConnectStatus(connectState);
            Log.d(TAG, "onConnectState: newConnectionState = " + newConnectionState);
            // Uses the cached device, set either by init() or by the latest onConnectDevice
            // callback.
            onBtDeviceConnection(bluetoothDevice, newConnectionState);
        }

        @Override
        public void onConnectDevice(BluetoothDevice bluetoothDevice) {
            //当前连接上的设备回调
            JieLiOTAManager.this.bluetoothDevice = bluetoothDevice;
        }

        @Override
        public void onBleDataBlockChanged(BluetoothGatt gatt, int block, int status) {
            // The manager's block size is handed to the library as the new MTU.
            onMtuChanged(gatt ,block ,status);
        }

        @Override
        public void onScanDevice(BluetoothLeDevice bluetoothLeDevice) {
        }

        @Override
        public void onCommand_d2a_raw(byte[] data) {
            ALog.e(TAG,"数据接收回调");
            // Raw device bytes go to the library's parser; the decoded onCommand_d2a path does
            // nothing here.
            onReceiveDeviceData(bluetoothDevice,data);
        }

        @Override
        public void onCommand_d2a(byte[] data) {
        }
    };
}
