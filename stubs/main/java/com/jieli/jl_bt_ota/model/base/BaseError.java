// Stand-in for the JieLi OTA SDK's error record.
package com.jieli.jl_bt_ota.model.base;

public class BaseError {
    private final int subCode;
    private final String message;

    public BaseError(int subCode, String message) {
        this.subCode = subCode;
        this.message = message;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseError{subCode=" + subCode + ", message='" + message + "'}";
    }
}
