// Stand-in for the JieLi RCSP SDK: reading a file from the device by cluster. The stand-in has no
// file-read protocol, so a connected device gets an error.
package com.jieli.jl_rcsp.task;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.impl.RcspOpImpl;

public class GetFileByClusterTask extends BaseTask {
    public GetFileByClusterTask(RcspOpImpl rcspOp, Param param) {
        super(rcspOp);
    }

    @Override
    protected void execute(BluetoothDevice device) {
        error(ERR_NOT_SUPPORTED, "reading files from the device is not supported");
    }

    public static class Param {
        public Param(int devHandler, int offset, int cluster, String savePath) {
        }
    }
}
