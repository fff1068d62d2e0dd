/*
 * Listens for system Bluetooth broadcasts and drives the BLE connector and binding callback for
 * the device whose address is kept in the settings store. When the adapter turns on, it
 * disconnects and schedules a reconnect two seconds later. Bond and ACL events are acted on only
 * when the event's device address equals the stored one. Then the HID support flag and the
 * WeatherUtils unit-mode checks decide between sending a bind request, connecting directly, or
 * disconnecting the BleManager singleton.
 */
package com.ixrinex.running.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import unnamed.BleConnector;
import unnamed.BleManager;
import unnamed.DeviceBindOperat;
import unnamed.SettingsStore;
import unnamed.WeatherUtils;

public class BluetoothStateReceiver extends BroadcastReceiver {

    public BleConnector connector;
    public DeviceBindOperat callback;
    public SettingsStore settings;

    public BluetoothStateReceiver(BleConnector bleConnector, DeviceBindOperat callback) {
        this.connector = bleConnector;
        this.callback = callback;
        // The settings singleton is fetched once here, and its values are read again on every
        // broadcast.
        this.settings = SettingsStore.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // Read once per broadcast, before the switch, so every branch of that broadcast sees
            // the same value.
            boolean hidSupported = settings.isDeviceSupportHid();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra gives 0, which is not STATE_ON, so nothing is done for it.
                    int status = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    if (status == BluetoothAdapter.STATE_ON) {
                        Log.d("BluetoothStateReceiver", "onReceive: 2S后开始重连");
                        // The old connection is dropped first, so the delayed connect starts from
                        // a disconnected state. The no-argument Handler posts to the looper of the
                        // thread that runs onReceive.
                        connector.disconnect();
                        // 延时2s
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                connector.connect(180);
                            }
                        }, 2000);
                    }
                    break;

                // 手机配对状态
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // The stored address is the receiver of equals, so it must be non-null for
                    // bond events to be handled.
                    String address = settings.getDeviceAddress();
                    String deviceName = device.getName();
                    String deviceMac = device.getAddress();
                    Log.d("BluetoothStateReceiver", "ACTION_BOND_STATE_CHANGED: device = " + deviceName + "," + deviceMac);
                    // Events for any other device fall through without action.
                    if (address.equals(deviceMac)) {
                        switch(device.getBondState()){
                            case BluetoothDevice.BOND_BONDING:
                                Log.d("BluetoothStateReceiver", "正在配对......");
                                //正在配对
                                break;
                            case BluetoothDevice.BOND_BONDED:
                                Log.d("BluetoothStateReceiver", "完成配对");
                                //配对结束
                                if (hidSupported){
                                    callback.sendBindRequest();
                                }
                                break;
                            // With no break, this case falls into default, which only breaks, so
                            // the result is the same.
                            case BluetoothDevice.BOND_NONE:
                                Log.d("BluetoothStateReceiver", "取消配对");
                                //取消配对/未配对
                                boolean unitMode = WeatherUtils.isDefaultUnitMode();
                                if (unitMode && hidSupported){
                                    BleManager.getInstance().disconnect();
                                }
                            default:
                                break;
                        }
                    }
                    break;

                // For the stored device with HID support, the default unit mode asks for a bind
                // and the alternate mode connects with 0 and skips binding. If neither mode holds,
                // nothing is done.
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    BluetoothDevice deviceConnect = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String bleDeviceName = deviceConnect.getName();
                    String bleDeviceMac = deviceConnect.getAddress();
                    Log.d("BluetoothStateReceiver", "ACTION_ACL_CONNECTED: device = " + bleDeviceName + "," + bleDeviceMac);
                    String deviceAddress = settings.getDeviceAddress();
                    if (deviceAddress.equals(bleDeviceMac) ){
                        if (hidSupported){
                            if (WeatherUtils.isDefaultUnitMode()){
                                callback.sendBindRequest();
                            }else if(WeatherUtils.isAlternateUnitMode()){
                                //不进行绑定直接发送连接
                                connector.connect(0);
                            }
                        }
                    }
                    break;

                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    BluetoothDevice bleDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Log.d("BluetoothStateReceiver", "ACTION_ACL_DISCONNECTED: intent = " + intent.toString());
                    // All three conditions must hold before the BleManager connection is dropped.
                    // An ACL drop in alternate unit mode leaves the connection alone.
                    if (settings.getDeviceAddress().equals(bleDevice.getAddress())
                            && WeatherUtils.isDefaultUnitMode() && hidSupported) {
                        BleManager.getInstance().disconnect();
                    }
                    break;
            }
        }
    }

}
