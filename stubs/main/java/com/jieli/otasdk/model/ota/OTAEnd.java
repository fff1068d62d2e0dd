// Stand-in for the JieLi OTA demo's end state: code 0 is success.
package com.jieli.otasdk.model.ota;

import android.bluetooth.BluetoothDevice;

public class OTAEnd extends OTAState {
    private final int code;
    private final String message;

    public OTAEnd(BluetoothDevice device, int code, String message) {
        super(OTA_STATE_IDLE, device);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
