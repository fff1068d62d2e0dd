// Stand-in for the JieLi RCSP SDK: reading a file from the device by cluster (see FileReadTask).
package com.jieli.jl_rcsp.task;

import com.jieli.jl_rcsp.impl.RcspOpImpl;

public class GetFileByClusterTask extends FileReadTask {
    public GetFileByClusterTask(RcspOpImpl rcspOp, Param param) {
        super(rcspOp, param.devHandler, param.cluster, null, param.savePath);
    }

    public static class Param {
        final int devHandler;
        final int cluster;
        final String savePath;

        public Param(int devHandler, int offset, int cluster, String savePath) {
            this.devHandler = devHandler;
            this.cluster = cluster;
            this.savePath = savePath;
        }
    }
}
