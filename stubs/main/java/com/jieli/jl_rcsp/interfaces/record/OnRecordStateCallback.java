// Stand-in for the JieLi RCSP SDK: recording events of the device.
package com.jieli.jl_rcsp.interfaces.record;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.RecordState;

public interface OnRecordStateCallback {
    void onStateChange(BluetoothDevice device, RecordState state);
}
