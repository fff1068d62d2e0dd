// Stand-in for the JieLi RCSP SDK: sends a file to the device's storage as RCSP commands (this
// stand-in's opcodes): start (handler, size, encoding flag, name), the data in blocks, end.
package com.jieli.jl_rcsp.task;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.impl.RcspOpImpl;
import com.jieli.jl_rcsp.model.base.CommandBase;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TransferTask extends BaseTask {
    public static final int OP_FILE_START = 0x1B;
    public static final int OP_FILE_DATA = 0x1C;
    public static final int OP_FILE_END = 0x1D;
    public static final int BLOCK_SIZE = 200;

    private final String filePath;
    private final Param param;

    public TransferTask(RcspOpImpl rcspOp, String filePath, Param param) {
        super(rcspOp);
        this.filePath = filePath;
        this.param = param;
    }

    @Override
    protected void execute(BluetoothDevice device) {
        byte[] data;
        File file = new File(filePath == null ? "" : filePath);
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            error(ERR_FILE, "cannot read " + filePath);
            return;
        }
        byte[] name = file.getName().getBytes(StandardCharsets.UTF_8);
        byte[] start = ByteBuffer.allocate(9 + name.length).putInt(param.devHandler).putInt(data.length)
                .put((byte) (param.isOtherEncode ? 1 : 0)).put(name).array();
        if (!send(device, OP_FILE_START, start)) return;
        for (int off = 0; off < data.length; off += BLOCK_SIZE) {
            if (cancelReason != null) {
                run = false;
                if (listener != null) listener.onCancel(cancelReason);
                return;
            }
            byte[] block = new byte[Math.min(BLOCK_SIZE, data.length - off)];
            System.arraycopy(data, off, block, 0, block.length);
            if (!send(device, OP_FILE_DATA, block)) return;
            if (listener != null) listener.onProgress((int) ((off + block.length) * 100L / data.length));
        }
        if (!send(device, OP_FILE_END, new byte[0])) return;
        run = false;
        if (listener != null) listener.onFinish();
    }

    private boolean send(BluetoothDevice device, int opCode, byte[] param) {
        if (rcspOp.sendRcspCommand(device, new CommandBase(opCode, false).setParamData(param))) return true;
        error(ERR_SEND, "sending to the device failed");
        return false;
    }

    public static class Param {
        public int devHandler;
        public boolean isOtherEncode;
    }
}
