// Stand-in for the JieLi RCSP SDK: the reply a command gets, with the bytes it came in.
package com.jieli.jl_rcsp.model.base;

public class BaseResponse {
    private byte[] rawData;

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }
}
