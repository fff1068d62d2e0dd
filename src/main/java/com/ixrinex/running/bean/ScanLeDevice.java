/*
 * Records one scan result. The name, address and signal strength are fixed at construction; the
 * HID-support flag can be set afterwards. toString prints all four values.
 */
package com.ixrinex.running.bean;

/**
 * A watch heard by the connect screen's scan.
 */
public class ScanLeDevice {
    private final String deviceName;
    private final String deviceAddress;
    private final int rssi;
    /**
     * This is the only field that is not final. It stays false until setSupportHID is called.
     */
    private boolean supportHID;

    public ScanLeDevice(String deviceName, String deviceAddress, int rssi) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.rssi = rssi;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isSupportHID() {
        return supportHID;
    }

    public void setSupportHID(boolean supportHID) {
        this.supportHID = supportHID;
    }

    @Override
    public String toString() {
        return "ScanLeDevice{deviceName='" + deviceName + "', deviceAddress='" + deviceAddress + "', rssi=" + rssi
                + ", supportHID=" + supportHID + "}";
    }
}
