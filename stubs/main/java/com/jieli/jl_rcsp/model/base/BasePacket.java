// Stand-in for the JieLi RCSP SDK's packet: one frame as read from the device (see RcspOpImpl).
package com.jieli.jl_rcsp.model.base;

public class BasePacket {
    /** 1: a command, 0: a response to a command. */
    private int type;
    private int hasResponse;
    private int opCode;
    private int opCodeSn;
    private int status;
    private byte[] paramData;

    public int getType() {
        return type;
    }

    public BasePacket setType(int type) {
        this.type = type;
        return this;
    }

    public int getHasResponse() {
        return hasResponse;
    }

    public BasePacket setHasResponse(int hasResponse) {
        this.hasResponse = hasResponse;
        return this;
    }

    public int getOpCode() {
        return opCode;
    }

    public BasePacket setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    public BasePacket setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public BasePacket setStatus(int status) {
        this.status = status;
        return this;
    }

    public byte[] getParamData() {
        return paramData;
    }

    public BasePacket setParamData(byte[] paramData) {
        this.paramData = paramData;
        return this;
    }
}
