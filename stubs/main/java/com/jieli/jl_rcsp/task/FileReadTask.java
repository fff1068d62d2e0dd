// Stand-in for the JieLi RCSP SDK: reading a file from the device into a local file. This
// stand-in's opcodes: OP_READ (handler, cluster, UTF-8 name; cluster 0 looks the name up) is
// answered by OP_READ with the size (4 bytes, -1 when there is no such file), then OP_READ_DATA
// blocks and an empty OP_READ_END.
package com.jieli.jl_rcsp.task;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.impl.RcspOpImpl;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.model.base.CommandBase;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

abstract class FileReadTask extends BaseTask {
    public static final int OP_READ = 0x21;
    public static final int OP_READ_DATA = 0x22;
    public static final int OP_READ_END = 0x23;
    public static final int ERR_NO_FILE = 5;

    private final int devHandler;
    private final int cluster;
    private final String name;
    private final String savePath;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private int size;

    FileReadTask(RcspOpImpl rcspOp, int devHandler, int cluster, String name, String savePath) {
        super(rcspOp);
        this.devHandler = devHandler;
        this.cluster = cluster;
        this.name = name == null ? "" : name;
        this.savePath = savePath;
    }

    @Override
    protected void execute(BluetoothDevice device) {
        data.reset();
        rcspOp.registerOnRcspCallback(answers);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] param = ByteBuffer.allocate(8 + nameBytes.length).putInt(devHandler).putInt(cluster).put(nameBytes).array();
        if (!rcspOp.sendRcspCommand(device, new CommandBase(OP_READ, false).setParamData(param))) {
            finish(ERR_SEND, "sending to the device failed");
        }
    }

    private void finish(int code, String message) {
        rcspOp.unregisterOnRcspCallback(answers);
        if (code != 0) {
            error(code, message);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            data.writeTo(out);
        } catch (IOException e) {
            error(ERR_FILE, "cannot write " + savePath);
            return;
        }
        run = false;
        if (listener != null) listener.onFinish();
    }

    private final OnRcspCallback answers = new OnRcspCallback() {
        @Override
        public void onRcspCommand(BluetoothDevice device, CommandBase command) {
            byte[] param = command.getParamData() == null ? new byte[0] : command.getParamData();
            if (command.getId() == OP_READ) {
                size = param.length >= 4 ? ByteBuffer.wrap(param).getInt() : -1;
                if (size < 0) finish(ERR_NO_FILE, "no such file on the device: " + name);
            } else if (command.getId() == OP_READ_DATA) {
                if (cancelReason != null) {
                    rcspOp.unregisterOnRcspCallback(this);
                    run = false;
                    if (listener != null) listener.onCancel(cancelReason);
                    return;
                }
                data.write(param, 0, param.length);
                if (listener != null && size > 0) listener.onProgress((int) (data.size() * 100L / size));
            } else if (command.getId() == OP_READ_END) {
                finish(0, null);
            }
        }
    };
}
