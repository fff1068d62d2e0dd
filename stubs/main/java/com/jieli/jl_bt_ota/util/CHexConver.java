// Stand-in for the JieLi OTA SDK's byte helpers.
package com.jieli.jl_bt_ota.util;

public class CHexConver {
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    public static byte intToByte(int value) {
        return (byte) value;
    }
}
