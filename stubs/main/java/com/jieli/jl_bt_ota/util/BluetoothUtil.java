// Stand-in for the JieLi OTA SDK's Bluetooth address helpers.
package com.jieli.jl_bt_ota.util;

import java.util.Locale;

public class BluetoothUtil {
    /** "AA:BB:CC:DD:EE:01" to its six bytes. */
    public static byte[] addressCovertToByteArray(String address) {
        String[] parts = address.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    public static String hexDataCovetToAddress(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
