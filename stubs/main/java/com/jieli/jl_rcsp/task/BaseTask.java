// Stand-in for the JieLi RCSP SDK: common part of the file tasks. A task needs a connected device.
package com.jieli.jl_rcsp.task;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.impl.RcspOpImpl;

public abstract class BaseTask implements ITask {
    public static final int ERR_DEVICE_NOT_CONNECTED = 1;
    public static final int ERR_FILE = 2;
    public static final int ERR_SEND = 3;
    public static final int ERR_NOT_SUPPORTED = 4;

    protected final RcspOpImpl rcspOp;
    protected TaskListener listener;
    protected volatile boolean run;
    protected volatile Byte cancelReason;

    protected BaseTask(RcspOpImpl rcspOp) {
        this.rcspOp = rcspOp;
    }

    @Override
    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isRun() {
        return run;
    }

    @Override
    public void cancel(byte reason) {
        if (run) cancelReason = reason;
    }

    @Override
    public void start() {
        if (run) return;
        run = true;
        cancelReason = null;
        if (listener != null) listener.onBegin();
        BluetoothDevice device = rcspOp.getConnectedDevice();
        if (device == null) {
            error(ERR_DEVICE_NOT_CONNECTED, "device not connected");
            return;
        }
        execute(device);
    }

    protected abstract void execute(BluetoothDevice device);

    protected void error(int code, String message) {
        run = false;
        if (listener != null) listener.onError(code, message);
    }
}
