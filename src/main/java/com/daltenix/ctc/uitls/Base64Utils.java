package com.daltenix.ctc.uitls;

/**
 * <P>BASE64编码解码工具包</P>
 */
public class Base64Utils {

    /**
     * Always uses the line-separated codec; encodeStringToBytes makes the same call.
     */
    public static byte[] encodeToBytes(CharSequence source) {
        return Base64Codec.LINE_SEPARATED.toBytes(source);
    }

    /**
     * 字符串的 byte数组
     *
     * @param source 字符串
     * @return byte数组
     */
    public static byte[] encodeStringToBytes(String source) {
        return encodeToBytes(source);
    }

    /**
     * 输出char
     *
     * @param source          源数据
     * @param lineSeparatable 是否换行
     * @return char数组
     */
    public static char[] encodeToChars(byte[] source, boolean lineSeparatable) {
        // lineSeparatable selects LINE_SEPARATED or SINGLE_LINE.
        return (lineSeparatable ? Base64Codec.LINE_SEPARATED : Base64Codec.SINGLE_LINE).toChars(source);
    }

    /**
     * 默认会换行的标准字符串
     *
     * @param bytes 字符byte
     * @return 字符
     */
    public static String encodeToString(byte[] bytes) {
        // Always line-separated; use encodeToStringWithMode(bytes, false) for single-line output.
        return encodeToStringWithMode(bytes, true);
    }

    public static String encodeToStringWithMode(byte[] bytes, boolean lineSeparatable) {
        char[] result = encodeToChars(bytes, lineSeparatable);
        return new String(result);
    }
}
