// Stand-in for the JieLi Bluetooth-connect SDK: what a BLE scan saw of a device.
package com.jieli.bluetooth_connect.bean.ble;

public class BleScanMessage {
    private int rssi;
    private byte[] rawData;

    public int getRssi() {
        return rssi;
    }

    public BleScanMessage setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public BleScanMessage setRawData(byte[] rawData) {
        this.rawData = rawData;
        return this;
    }
}
