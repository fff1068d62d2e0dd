// Stand-in for the JieLi OTA demo's upgrade state: 0 end, 2 working, 3 reconnecting.
package com.jieli.otasdk.model.ota;

import android.bluetooth.BluetoothDevice;

public class OTAState {
    public static final int OTA_STATE_IDLE = 0;
    public static final int OTA_STATE_WORKING = 2;
    public static final int OTA_STATE_RECONNECT = 3;

    private final int state;
    private final BluetoothDevice device;

    public OTAState(int state, BluetoothDevice device) {
        this.state = state;
        this.device = device;
    }

    public int getState() {
        return state;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
