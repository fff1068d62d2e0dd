// Stand-in for the JieLi RCSP SDK: reading a file from the device by name (see FileReadTask).
package com.jieli.jl_rcsp.task;

import com.jieli.jl_rcsp.impl.RcspOpImpl;

public class GetFileByNameTask extends FileReadTask {
    public GetFileByNameTask(RcspOpImpl rcspOp, Param param) {
        super(rcspOp, param.devHandler, 0, param.name, param.savePath);
    }

    public static class Param {
        final int devHandler;
        final String name;
        final String savePath;

        public Param(int devHandler, String name, String savePath, boolean unicode) {
            this.devHandler = devHandler;
            this.name = name;
            this.savePath = savePath;
        }
    }
}
