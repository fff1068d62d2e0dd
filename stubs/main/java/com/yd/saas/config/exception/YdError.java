// Stand-in for the yd.saas ad SDK: the error a request ends with.
package com.yd.saas.config.exception;

public class YdError {
    private final int code;
    private final String msg;

    public YdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "YdError{code=" + code + ", msg='" + msg + "'}";
    }
}
