// Stand-in for the JieLi RCSP SDK's byte helpers (com.jieli.jl_rcsp.util.CHexConver).
package com.jieli.jl_rcsp.util;

public class CHexConver {
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** Two bytes, high byte first. */
    public static int bytesToInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }
}
