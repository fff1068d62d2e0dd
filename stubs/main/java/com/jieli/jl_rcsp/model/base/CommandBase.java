// Stand-in for the JieLi RCSP SDK's command: opcode, sequence number, status, the parameter bytes
// it carries and the response it got.
package com.jieli.jl_rcsp.model.base;

public class CommandBase {
    private final int id;
    private final boolean needResponse;
    private int opCodeSn;
    private int status;
    private byte[] paramData;
    private BaseResponse response;

    public CommandBase(int id, boolean needResponse) {
        this.id = id;
        this.needResponse = needResponse;
    }

    public int getId() {
        return id;
    }

    public boolean isNeedResponse() {
        return needResponse;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    public CommandBase setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public CommandBase setStatus(int status) {
        this.status = status;
        return this;
    }

    public byte[] getParamData() {
        return paramData;
    }

    public CommandBase setParamData(byte[] paramData) {
        this.paramData = paramData;
        return this;
    }

    public BaseResponse getResponse() {
        return response;
    }

    public void setResponse(BaseResponse response) {
        this.response = response;
    }
}
