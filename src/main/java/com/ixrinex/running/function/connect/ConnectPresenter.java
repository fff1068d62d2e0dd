/*
 * Collects named Bluetooth LE scan results into a list of unique devices, ordered strongest signal
 * first, and pushes that list to the view. It also saves or clears the chosen device's address,
 * name and HID flag in preferences. The presenter registers itself with the view in its
 * constructor. onLoadData must run before filterDevice because it creates the list. Each newly
 * seen address triggers a re-sort and a full list refresh; repeated addresses are ignored.
 */
package com.ixrinex.running.function.connect;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import com.ixrinex.library.bean.BluetoothLeDevice;
import com.ixrinex.running.bean.ScanLeDevice;
import com.ixrinex.running.data.PreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;

public class ConnectPresenter implements ConnectContract.Presenter {

    private static final String TAG = "ConnectPresenter";

    private ConnectContract.View connectView;
    private PreferencesHelper preferencesHelper;

    private ArrayList<ScanLeDevice> deviceList;

    public ConnectPresenter(ConnectContract.View connectView) {
        this.connectView = connectView;
        connectView.setPresenter(this);
        preferencesHelper = PreferencesHelper.getInstance();
    }

    @Override
    public void onLoadData() {
        // Replaces the list, so calling it again drops every device gathered so far.
        deviceList = new ArrayList<>();
    }

    @Override
    public void onVisibleChange() {
    }

    @Override
    public void filterDevice(BluetoothLeDevice bluetoothLeDevice) {
        BluetoothDevice device = bluetoothLeDevice.getDevice();
        String deviceName = device.getName();
        String address = device.getAddress();
        int rssi = bluetoothLeDevice.getRssi();
        //不展示未命名设备
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        // Devices are matched by address, not name, so two devices sharing a name both appear.
        boolean isContain = false;
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getDeviceAddress().equals(address)) {
                isContain = true;
            }
        }
        if (!isContain) {
            ScanLeDevice scanLeDevice = new ScanLeDevice(deviceName, address, rssi);
            scanLeDevice.setSupportHID(bluetoothLeDevice.isSupportHID());
            deviceList.add(scanLeDevice);
            // The whole list is re-sorted after every insertion, so the view always receives it in
            // signal order.
            ComparatorSortRssi(deviceList);
            connectView.showScanList(deviceList);
        }
    }

    @Override
    public void disconnectHID() {
        if (preferencesHelper.isSupportHID()) {
            preferencesHelper.getDeviceAddress();
        }
    }

    @Override
    public void saveDeviceInfo(BluetoothDevice selectBluetoothLeDevice, ScanLeDevice scanLeDevice) {
        Log.d(TAG, "onConnectDevice: selectedDevice = " + scanLeDevice.toString());
        preferencesHelper.setDeviceAddress(scanLeDevice.getDeviceAddress());
        preferencesHelper.setDeviceName(scanLeDevice.getDeviceName());
        preferencesHelper.setSupportHID(scanLeDevice.isSupportHID());
    }

    @Override
    public void deleteDeviceInfo() {
        // Empty strings and false are what this presenter stores to mean no saved device.
        preferencesHelper.setDeviceAddress("");
        preferencesHelper.setDeviceName("");
        preferencesHelper.setSupportHID(false);
    }

    private void ComparatorSortRssi(ArrayList arrayList) {
        Collections.sort(arrayList, (c1, c2) -> {
            if (c1 instanceof ScanLeDevice && c2 instanceof ScanLeDevice) {
                ScanLeDevice f = (ScanLeDevice) c1;
                ScanLeDevice s = (ScanLeDevice) c2;
                // Gives descending RSSI order: with f at -70 and s at -40, this returns 30, so the
                // -40 device sorts first.
                return s.getRssi() - f.getRssi();
            } else {
                // The comparator accepts only ScanLeDevice elements; any other element type aborts
                // the sort.
                throw new ClassCastException();
            }
        });
    }
}
