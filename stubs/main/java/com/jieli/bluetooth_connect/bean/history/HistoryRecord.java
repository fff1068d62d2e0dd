// Stand-in for the JieLi Bluetooth-connect SDK: a device that was connected before.
package com.jieli.bluetooth_connect.bean.history;

public class HistoryRecord {
    private final String address;
    private final String name;
    private final long connectTime;

    public HistoryRecord(String address, String name, long connectTime) {
        this.address = address;
        this.name = name;
        this.connectTime = connectTime;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public long getConnectTime() {
        return connectTime;
    }
}
