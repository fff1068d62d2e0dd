/*
 * Converts between byte arrays and hex text, two digits per byte each way, and answers an empty
 * array instead of throwing on empty or bad input.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HexUtil {

    public static String toHexString(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Masking with 255 treats the byte as unsigned, so -1 gives ff rather than a negative
            // number; a single digit such as a is padded to 0a.
            String hexString = Integer.toHexString(data[i] & 255);
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    public static byte[] fromHexString(String str) {
        if (TextUtils.isEmpty(str)) {
            return new byte[0];
        }
        String upperCase;
        try {
            upperCase = str.toUpperCase(Locale.ENGLISH);
        } catch (Throwable t) {
            Logger.error("HexUtil", "hex string toUpperCase exception : " + t.getMessage());
            return new byte[0];
        }
        // Each byte needs two characters, so an odd-length string drops its last character.
        int length = upperCase.length() / 2;
        byte[] result = new byte[length];
        try {
            byte[] bytes = upperCase.getBytes("UTF-8");
            for (int i = 0; i < length; i++) {
                byte[] highChar = new byte[1];
                int offset = i * 2;
                highChar[0] = bytes[offset];
                // Example for A5: A decodes to 10, shifted left by 4 gives 160, XOR 5 gives 165,
                // stored as byte -91; a non-hex character makes Byte.decode throw
                // NumberFormatException, caught below.
                result[i] = (byte) ((Byte.decode("0x" + new String(highChar, "UTF-8")).byteValue() << 4) ^ Byte.decode("0x" + new String(new byte[]{bytes[offset + 1]}, "UTF-8")).byteValue());
            }
            return result;
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            Logger.error("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
    }
}
