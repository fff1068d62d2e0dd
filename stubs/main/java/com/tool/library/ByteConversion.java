// Stand-in for com.tool.library.ByteConversion: bytes to and from hex text and numbers.
package com.tool.library;

public class ByteConversion {

    public static String bin2HexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** "0A1B" gives {0x0A, 0x1B}. */
    public static byte[] hexStr2BinArr(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The bytes read big-endian as an unsigned number. */
    public static long bytes2Long(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
