// Stand-in for the JieLi RCSP SDK: events of the RCSP link; override the ones needed.
package com.jieli.jl_rcsp.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.base.CommandBase;

public abstract class OnRcspCallback {
    /** status: the connection status codes of RcspOpImpl. */
    public void onConnectStateChange(BluetoothDevice device, int status) {
    }

    /** A command the device sent. */
    public void onRcspCommand(BluetoothDevice device, CommandBase command) {
    }
}
