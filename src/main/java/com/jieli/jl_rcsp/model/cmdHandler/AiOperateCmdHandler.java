/*
 * Turns an incoming packet with opcode 50 into an AI-operation command object, and returns null
 * for a null packet or any other opcode. A packet whose type is not 1 is handled as a reply: it is
 * matched to the command that was sent earlier, and the reply is attached to that command. A
 * type-1 packet is handled as a new command from the device: its payload is decoded into a fresh
 * AIOperateParam. The sequence number always travels from the packet to the returned command.
 */
package com.jieli.jl_rcsp.model.cmdHandler;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.cmd.ICmdHandler;
import com.jieli.jl_rcsp.model.base.BasePacket;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.command.ai.AIOperateCmd;
import com.jieli.jl_rcsp.model.command.ai.AIOperateNoResponseCmd;
import com.jieli.jl_rcsp.model.parameter.AIOperateParam;
import com.jieli.jl_rcsp.model.response.AIOperateResponse;
import com.jieli.jl_rcsp.tool.CommandHelper;
import com.jieli.jl_rcsp.util.CHexConver;

/**
 * AI操作命令处理类
 */
public class AiOperateCmdHandler implements ICmdHandler {
    @Override
    public CommandBase parseDataToCmd(BluetoothDevice device, BasePacket packet) {
        if (null == packet) return null;
        int opCode = packet.getOpCode();
        if (opCode == 50) {
            byte[] data = packet.getParamData();
            CommandBase cmd;
            AIOperateParam param = null;
            if (packet.getType() != 1) {
                // Finds the pending command by device, opcode and sequence number. If none is
                // found, an AIOperateCmd with an empty param is built so the reply still has an
                // object to carry it.
                CommandBase command = CommandHelper.getInstance().getCommand(device, opCode, packet.getOpCodeSn());
                if (opCode == 50) {
                    if (command != null) {
                        cmd = (AIOperateCmd) command;
                        param = ((AIOperateCmd) command).getParam();
                    } else {
                        cmd = new AIOperateCmd(new AIOperateParam());
                    }
                    byte[] responseData = new byte[0];
                    int failReason = 0;
                    if (null != data && data.length > 0) {
                        // The first payload byte is always the fail reason, whichever branch
                        // follows.
                        failReason = CHexConver.byteToInt(data[0]);
                        // Bytes after the first are copied out only when no stored param exists.
                        // For example, with no pending command, {0x00,0x0A,0x0B} gives failReason
                        // 0 and data {0x0A,0x0B}; with a pending command the data stays empty.
                        if (null != param) {
                            param.getOp();
                        } else if (data.length > 1) {
                            responseData = new byte[data.length - 1];
                            System.arraycopy(data, 1, responseData, 0, responseData.length);
                        }
                    }
                    AIOperateResponse resp = new AIOperateResponse(failReason).setData(responseData);
                    // The raw payload is kept whole, including the fail-reason byte.
                    resp.setRawData(data);
                    cmd.setResponse(resp);
                    cmd.setStatus(packet.getStatus()).setOpCodeSn(packet.getOpCodeSn());
                    return cmd;
                }
            } else {
                if (opCode == 50) {
                    // Stays -1 when the payload is empty; the flag then stays 0 and every optional
                    // field stays null.
                    int key = -1;
                    int vwsValueType = 0;
                    String aiDialStyle = null;
                    Integer aiDialFunUIState = null;
                    Integer scaleZoomWidth = null;
                    Integer scaleZoomHeight = null;
                    String thumbPath = null;
                    if (null != data && data.length > 0) {
                        key = CHexConver.byteToInt(data[0]);
                        if (data.length > 1) {
                            vwsValueType = CHexConver.byteToInt(data[1]);
                            // Extra fields are decoded only for key 0 with at least 3 bytes, and
                            // the second byte chooses how bytes 2 onward are read.
                            if (key == 0 && data.length > 2) {
                                if (vwsValueType == 0) {
                                    // Builds a string from bytes 2 to the end using the platform
                                    // default charset.
                                    aiDialStyle = new String(data, 2, data.length - 2);
                                } else if (vwsValueType == 1) {
                                    // The high bit of byte 2 says that width and height follow as
                                    // two-byte pairs, and this needs at least 7 bytes. For
                                    // example, {0,1,0x81,w1,w2,h1,h2} gives a UI state of 1 plus
                                    // both sizes. The low 7 bits always become the UI state.
                                    if ((data[2] & 0x80) == 0x80 && data.length > 6) {
                                        scaleZoomWidth = CHexConver.bytesToInt(data[3], data[4]);
                                        scaleZoomHeight = CHexConver.bytesToInt(data[5], data[6]);
                                    }
                                    aiDialFunUIState = data[2] & 0x7F;
                                } else if (vwsValueType == 4) {
                                    thumbPath = new String(data, 2, data.length - 2);
                                }

                            }
                        }
                    }
                    param = new AIOperateParam()
                            .setOp(key)
                            .setFlag(vwsValueType)
                            .setAiDialStyle(aiDialStyle)
                            .setAiDialFunUIState(aiDialFunUIState)
                            .setScaleZoomHeight(scaleZoomHeight)
                            .setScaleZoomWidth(scaleZoomWidth)
                            .setThumbPath(thumbPath);
                    // The packet's response flag decides the class: a value of 1 gives a command
                    // that expects a reply, anything else gives the no-response variant.
                    if (packet.getHasResponse() == 1) {
                        cmd = new AIOperateCmd(param);
                    } else {
                        cmd = new AIOperateNoResponseCmd(param);
                    }
                    cmd.setOpCodeSn(packet.getOpCodeSn());
                    return cmd;
                }
            }
        }
        return null;
    }
}
