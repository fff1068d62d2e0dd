// Stand-in for the JieLi RCSP SDK: the device's reply to the AI operate command.
package com.jieli.jl_rcsp.model.response;

import com.jieli.jl_rcsp.model.base.BaseResponse;

public class AIOperateResponse extends BaseResponse {
    private final int failReason;
    private byte[] data;

    public AIOperateResponse(int failReason) {
        this.failReason = failReason;
    }

    public int getFailReason() {
        return failReason;
    }

    public byte[] getData() {
        return data;
    }

    public AIOperateResponse setData(byte[] data) {
        this.data = data;
        return this;
    }
}
