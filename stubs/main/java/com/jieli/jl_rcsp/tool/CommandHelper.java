// Stand-in for the JieLi RCSP SDK: the commands sent to each device that still wait for their
// reply, found again by opcode and sequence number.
package com.jieli.jl_rcsp.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.base.CommandBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommandHelper {
    private static volatile CommandHelper instance;
    private final Map<String, CommandBase> pending = new ConcurrentHashMap<>();

    public static CommandHelper getInstance() {
        if (instance == null) {
            synchronized (CommandHelper.class) {
                if (instance == null) instance = new CommandHelper();
            }
        }
        return instance;
    }

    private static String key(BluetoothDevice device, int opCode, int sn) {
        return (device == null ? "" : device.getAddress()) + "/" + opCode + "/" + sn;
    }

    public void putCommand(BluetoothDevice device, CommandBase command) {
        pending.put(key(device, command.getId(), command.getOpCodeSn()), command);
    }

    /** The waiting command, taken off the list; null if none waits. */
    public CommandBase getCommand(BluetoothDevice device, int opCode, int sn) {
        return pending.remove(key(device, opCode, sn));
    }

    public void clear(BluetoothDevice device) {
        String prefix = (device == null ? "" : device.getAddress()) + "/";
        pending.keySet().removeIf(k -> k.startsWith(prefix));
    }
}
