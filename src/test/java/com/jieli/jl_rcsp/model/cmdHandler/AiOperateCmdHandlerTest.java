/*
 * Feeds AI-operation packets (opcode 50) to the RCSP layer in two ways. Whole frames go through
 * WatchManager, where a registered callback collects the parsed commands, and bare packets go
 * straight into AiOperateCmdHandler.parseDataToCmd. A command packet becomes an AIOperateCmd, or
 * an AIOperateNoResponseCmd when no reply is wanted, with its parameters parsed. Other opcodes and
 * a null packet give null. A reply packet is matched by sequence number to a command held in
 * CommandHelper, and an unmatched reply gets a new command wrapping the response.
 */
package com.jieli.jl_rcsp.model.cmdHandler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.model.base.BasePacket;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.command.ai.AIOperateCmd;
import com.jieli.jl_rcsp.model.command.ai.AIOperateNoResponseCmd;
import com.jieli.jl_rcsp.model.parameter.AIOperateParam;
import com.jieli.jl_rcsp.model.response.AIOperateResponse;
import com.jieli.jl_rcsp.tool.CommandHelper;
import com.jieli.watchtool.tool.watch.WatchManager;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(ObjectBoxTestRunner.class)
public class AiOperateCmdHandlerTest {
    /**
     * Robolectric's Bluetooth adapter gives a device for this address without any radio.
     */
    private final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66");

    /** An RCSP command frame from the watch: FE DC BA, flags, opcode, length, sn, parameters, EF. */
    private static byte[] command(boolean wantsReply, int sn, int... param) {
        // Nine bytes of framing surround the parameters: a 7-parameter command is 16 bytes long
        // with 8 in the length byte, which also counts the sn.
        byte[] frame = new byte[param.length + 9];
        frame[0] = (byte) 0xFE;
        frame[1] = (byte) 0xDC;
        frame[2] = (byte) 0xBA;
        // 0xC0 marks a command that wants a reply, and 0x80 marks one that does not.
        frame[3] = (byte) (wantsReply ? 0xC0 : 0x80);
        frame[4] = 50;
        // Byte 5 stays zero, so only the low byte of the length is ever set.
        frame[6] = (byte) (param.length + 1);
        frame[7] = (byte) sn;
        for (int i = 0; i < param.length; i++) frame[8 + i] = (byte) param[i];
        frame[frame.length - 1] = (byte) 0xEF;
        return frame;
    }

    @Test
    public void watchCommandsReachTheLinkAsAiOperateCommands() {
        WatchManager watch = WatchManager.getInstance();
        List<CommandBase> received = new ArrayList<>();
        watch.registerOnRcspCallback(new OnRcspCallback() {
            @Override
            public void onRcspCommand(BluetoothDevice device, CommandBase command) {
                received.add(command);
            }
        });
        // UI state 5 (0x85: a zoom size of 360 x 448 follows); then a style name without reply.
        watch.notifyReceiveDeviceData(device, command(true, 7, 0, 1, 0x85, 0x01, 0x68, 0x01, 0xC0));
        watch.notifyReceiveDeviceData(device, command(false, 8, 0, 0, 'i', 'n', 'k'));

        // The callback receives the commands in the order the frames were fed.
        AIOperateCmd state = (AIOperateCmd) received.get(0);
        assertFalse(state instanceof AIOperateNoResponseCmd);
        assertEquals(7, state.getOpCodeSn());
        assertEquals(Integer.valueOf(5), state.getParam().getAiDialFunUIState());
        assertEquals(Integer.valueOf(360), state.getParam().getScaleZoomWidth());
        assertEquals(Integer.valueOf(448), state.getParam().getScaleZoomHeight());
        assertTrue(received.get(1) instanceof AIOperateNoResponseCmd);
        assertEquals("ink", ((AIOperateCmd) received.get(1)).getParam().getAiDialStyle());
    }

    @Test
    public void shortOrOtherPayloadsKeepDefaults() {
        AiOperateCmdHandler handler = new AiOperateCmdHandler();
        // The state byte 0x05 comes without the size that 0x85 announces, so the width stays null.
        AIOperateParam noZoom = ((AIOperateCmd) handler.parseDataToCmd(device, new BasePacket().setType(1).setOpCode(50)
                .setParamData(new byte[]{0, 1, 0x05, 0x01}))).getParam();
        assertEquals(Integer.valueOf(5), noZoom.getAiDialFunUIState());
        assertNull(noZoom.getScaleZoomWidth());

        AIOperateParam empty = ((AIOperateCmd) handler.parseDataToCmd(device, new BasePacket().setType(1).setOpCode(50)
                .setParamData(new byte[0]))).getParam();
        // An empty parameter block keeps op at -1 and flag at 0.
        assertEquals(-1, empty.getOp());
        assertEquals(0, empty.getFlag());

        AIOperateParam otherKey = ((AIOperateCmd) handler.parseDataToCmd(device, new BasePacket().setType(1).setOpCode(50)
                .setParamData(new byte[]{1, 4, 'x'}))).getParam();
        // These bytes do not fill the thumbnail path, so it stays null.
        assertNull(otherKey.getThumbPath());

        // Opcode 51 is not this handler's, so it returns null, just as it does for a null packet.
        assertNull(handler.parseDataToCmd(device, new BasePacket().setType(1).setOpCode(51)));
        assertNull(handler.parseDataToCmd(device, null));
    }

    @Test
    public void replyKeepsItsDataOnlyWhenNoCommandWaits() {
        AiOperateCmdHandler handler = new AiOperateCmdHandler();
        byte[] data = {2, 0x0A, 0x0B};
        // Type 0 marks a reply, and with nothing stored under sn 4 the handler builds a new
        // AIOperateCmd around it.
        AIOperateCmd unknown = (AIOperateCmd) handler.parseDataToCmd(device, new BasePacket().setType(0).setOpCode(50)
                .setOpCodeSn(4).setStatus(1).setParamData(data));
        AIOperateResponse response = (AIOperateResponse) unknown.getResponse();
        // The first data byte, 2, becomes the fail reason, the remaining bytes become the data,
        // and all three bytes become the raw data.
        assertEquals(2, response.getFailReason());
        assertArrayEquals(new byte[]{0x0A, 0x0B}, response.getData());
        assertArrayEquals(data, response.getRawData());
        assertEquals(1, unknown.getStatus());
        assertEquals(4, unknown.getOpCodeSn());

        AIOperateCmd sent = new AIOperateCmd(new AIOperateParam().setOp(1));
        sent.setOpCodeSn(5);
        // Storing the sent command under sn 5 lets the reply with that sn be matched to it.
        CommandHelper.getInstance().putCommand(device, sent);
        assertSame(sent, handler.parseDataToCmd(device, new BasePacket().setType(0).setOpCode(50).setOpCodeSn(5).setParamData(data)));
        assertEquals(2, ((AIOperateResponse) sent.getResponse()).getFailReason());
        // The matched command's response keeps the fail reason but has empty data.
        assertEquals(0, ((AIOperateResponse) sent.getResponse()).getData().length);
    }
}
