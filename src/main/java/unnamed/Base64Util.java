package unnamed;

import java.nio.charset.Charset;

/**
 * Base64 工具类
 */
public class Base64Util {

    public static final Charset UTF8 = Charsets.UTF8;

    /**
     * 将 Base64 字符串转为字节数组
     *
     * @param base64String Base64 字符串
     * @return 字节数据
     */
    public static byte[] getBytesUtf8(CharSequence base64String) {
        return Base64Codec2.toUtf8Bytes(base64String);
    }

    /**
     * 判断给定的字符串是否为 Base64 编码后的字符串
     *
     * @param value 原字符串
     * @return 是否为 Base64 字符串
     */
    public static boolean isBase64String(CharSequence value) {
        // This requires at least 2 chars, but isBase64 then requires at least 3 bytes, so two-char
        // input is still rejected.
        if (value == null || value.length() < 2) {
            return false;
        }
        byte[] temp = StringFormat.getUtf8Bytes(value);
        // Any non-ASCII char makes the UTF-8 length exceed the char count, so such strings are
        // rejected before the byte check.
        if (temp.length != value.length()) {
            return false;
        }
        return isBase64(temp);
    }

    /**
     * 判断给定的字节数组是否为 Base64 编码的字节数组
     *
     * @param value 要判断的字节数组
     * @return 是 Base64 字节数组为<code>true</code>，否则为<code>false</code>
     */
    public static boolean isBase64(byte[] value) {
        if (value == null || value.length < 3) {
            return false;
        }
        final int len = value.length;
        boolean pad = false;// 是否已经出现 "="
        byte c;
        for (int i = 0; i < len; i++) {
            c = value[i];
            // Once '=' appears, only '=' may follow; whitespace after padding also fails. Only the
            // alphabet and the padding position are checked, not the padding count or length.
            if (pad) {// 已经出现 "="
                if (61 != c) {// "=" 之后只能再出现 "="
                    return false;
                }
                continue;
            }
            if (61 == c) {// '='
                pad = true;
                continue;
            }
            // Space, tab, CR and LF are accepted anywhere before the padding.
            boolean valid = Base64Codec2.isBase64Char(c) || isWhitespace(c);
            if (!valid) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字节是否为空白字符（空格、换行、回车、制表符）
     *
     * @param c 要判断的字节
     * @return 是空白字符为{@code true}，否则为{@code false}
     */
    public static boolean isWhitespace(final byte c) {
        return (c == (byte) ' ' || c == (byte) '\n' || c == (byte) '\r' || c == (byte) '\t');
    }
}
