// Stand-in for the JieLi RCSP SDK: turns a received packet of one opcode into a command.
package com.jieli.jl_rcsp.interfaces.cmd;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.base.BasePacket;
import com.jieli.jl_rcsp.model.base.CommandBase;

public interface ICmdHandler {
    CommandBase parseDataToCmd(BluetoothDevice device, BasePacket packet);
}
