// Stand-in for the JieLi RCSP SDK's protocol layer. The subclass carries the bytes (getConnectedDevice,
// sendDataToDevice) and reports the link (notifyBtDeviceConnection, notifyReceiveDeviceData); this
// class frames and parses packets and hands the device's commands to the registered callbacks.
// Frame (this stand-in's layout): FE DC BA, flags (bit 7 command, bit 6 reply wanted), opcode,
// length (2 bytes, high first), body, EF. A command's body is sn + parameters, a reply's is
// status + sn + parameters. The file-browse manager works over the latest one made.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_rcsp.interfaces.cmd.ICmdHandler;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.model.base.BasePacket;
import com.jieli.jl_rcsp.model.base.BaseResponse;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.cmdHandler.AiOperateCmdHandler;
import com.jieli.jl_rcsp.model.command.ai.AIOperateCmd;
import com.jieli.jl_rcsp.tool.CommandHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class RcspOpImpl {
    public static final int CONNECTION_DISCONNECT = 0;
    public static final int CONNECTION_OK = 1;
    public static final int CONNECTION_FAILED = 2;
    public static final int CONNECTION_CONNECTING = 3;

    private static final byte[] HEAD = {(byte) 0xFE, (byte) 0xDC, (byte) 0xBA};
    private static final byte END = (byte) 0xEF;

    private final List<OnRcspCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<Integer, ICmdHandler> handlers = new HashMap<>();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int sn;

    protected RcspOpImpl() {
        handlers.put(AIOperateCmd.OP_CODE, new AiOperateCmdHandler());
        FileBrowseManager.getInstance().attach(this);
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void registerOnRcspCallback(OnRcspCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterOnRcspCallback(OnRcspCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyBtDeviceConnection(BluetoothDevice device, int status) {
        if (status != CONNECTION_OK) {
            synchronized (received) {
                received.reset();
            }
            CommandHelper.getInstance().clear(device);
        }
        for (OnRcspCallback callback : callbacks) callback.onConnectStateChange(device, status);
    }

    /** Bytes from the device; a frame may come in several pieces. */
    public void notifyReceiveDeviceData(BluetoothDevice device, byte[] data) {
        List<BasePacket> packets = new ArrayList<>();
        synchronized (received) {
            received.write(data, 0, data.length);
            byte[] buf = received.toByteArray();
            int pos = 0;
            while (true) {
                int start = indexOfHead(buf, pos);
                if (start < 0) {
                    pos = Math.max(pos, buf.length - (HEAD.length - 1));
                    break;
                }
                if (buf.length - start < 8) {
                    pos = start;
                    break;
                }
                int len = ((buf[start + 5] & 0xFF) << 8) | (buf[start + 6] & 0xFF);
                int end = start + 7 + len;
                if (end >= buf.length) {
                    pos = start;
                    break;
                }
                pos = end + 1;
                BasePacket packet = parse(buf[start + 3], buf[start + 4], buf, start + 7, len);
                if (buf[end] != END || packet == null) {
                    pos = start + 1;
                    continue;
                }
                packets.add(packet);
            }
            received.reset();
            received.write(buf, pos, buf.length - pos);
        }
        for (BasePacket packet : packets) dispatch(device, packet);
    }

    /** Sends a command; one that wants a reply waits for it in CommandHelper. */
    public boolean sendRcspCommand(BluetoothDevice device, CommandBase command) {
        if (device == null) return false;
        byte[] param = command.getParamData() == null ? new byte[0] : command.getParamData();
        int cmdSn;
        synchronized (this) {
            cmdSn = sn;
            sn = (sn + 1) & 0xFF;
        }
        command.setOpCodeSn(cmdSn);
        if (command.isNeedResponse()) CommandHelper.getInstance().putCommand(device, command);
        int len = param.length + 1;
        byte[] frame = new byte[len + 8];
        System.arraycopy(HEAD, 0, frame, 0, HEAD.length);
        frame[3] = (byte) (0x80 | (command.isNeedResponse() ? 0x40 : 0));
        frame[4] = (byte) command.getId();
        frame[5] = (byte) (len >> 8);
        frame[6] = (byte) len;
        frame[7] = (byte) cmdSn;
        System.arraycopy(param, 0, frame, 8, param.length);
        frame[frame.length - 1] = END;
        return sendDataToDevice(device, frame);
    }

    public void release() {
        callbacks.clear();
        synchronized (received) {
            received.reset();
        }
        CommandHelper.getInstance().clear(getConnectedDevice());
    }

    private static int indexOfHead(byte[] buf, int from) {
        for (int i = from; i + HEAD.length <= buf.length; i++) {
            if (buf[i] == HEAD[0] && buf[i + 1] == HEAD[1] && buf[i + 2] == HEAD[2]) return i;
        }
        return -1;
    }

    private static BasePacket parse(byte flags, byte opCode, byte[] buf, int off, int len) {
        int type = (flags & 0x80) != 0 ? 1 : 0;
        int head = type == 1 ? 1 : 2;
        if (len < head) return null;
        BasePacket packet = new BasePacket().setType(type).setHasResponse((flags & 0x40) != 0 ? 1 : 0)
                .setOpCode(opCode & 0xFF);
        if (type == 0) packet.setStatus(buf[off] & 0xFF);
        packet.setOpCodeSn(buf[off + head - 1] & 0xFF);
        byte[] param = new byte[len - head];
        System.arraycopy(buf, off + head, param, 0, param.length);
        return packet.setParamData(param);
    }

    private void dispatch(BluetoothDevice device, BasePacket packet) {
        ICmdHandler handler = handlers.get(packet.getOpCode());
        if (handler != null) {
            CommandBase command = handler.parseDataToCmd(device, packet);
            if (command != null && packet.getType() == 1) {
                for (OnRcspCallback callback : callbacks) callback.onRcspCommand(device, command);
            }
        } else if (packet.getType() == 1) {
            CommandBase command = new CommandBase(packet.getOpCode(), packet.getHasResponse() == 1)
                    .setOpCodeSn(packet.getOpCodeSn()).setParamData(packet.getParamData());
            for (OnRcspCallback callback : callbacks) callback.onRcspCommand(device, command);
        } else {
            CommandBase command = CommandHelper.getInstance().getCommand(device, packet.getOpCode(), packet.getOpCodeSn());
            if (command == null) return;
            BaseResponse response = new BaseResponse();
            response.setRawData(packet.getParamData());
            command.setResponse(response);
            command.setStatus(packet.getStatus());
        }
    }
}
