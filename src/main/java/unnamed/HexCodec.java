/*
 * Decodes a hex string of either case into bytes and skips every character that is not a hex
 * digit.
 */
package unnamed;

public final class HexCodec {

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    public static byte[] decodeHex(String data) {
        char[] chars = data.toUpperCase().toCharArray();

        // The first pass counts only digits, so the output can be sized before decoding.
        int len = 0;
        for (int i = 0; i < chars.length; i++) {
            if ((chars[i] >= '0' && chars[i] <= '9') || (chars[i] >= 'A' && chars[i] <= 'F')) {
                len++;
            }
        }

        // Two digits fill one byte, rounded up, so 5 digits give 3 bytes.
        byte[] out = new byte[(len + 1) >> 1];

        // An odd digit count leaves the first output byte with a single low nibble
        int idx = len & 1;
        for (int i = 0; i < chars.length; i++) {
            int ch = (int) chars[i];
            if (ch >= '0' && ch <= '9') {
                // Each digit shifts the current byte left by one nibble and then ORs in its value.
                // For example, "1ab" starts at idx 1 and yields 0x01, 0xAB.
                out[idx >> 1] <<= 4;
                out[idx >> 1] |= (ch - '0');
            } else if (ch >= 'A' && ch <= 'F') {
                out[idx >> 1] <<= 4;
                out[idx >> 1] |= ((ch - 'A') + 10);
            } else {
                continue;
            }
            ++idx;
        }

        return out;
    }
}
