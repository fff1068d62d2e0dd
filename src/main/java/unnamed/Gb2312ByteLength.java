/*
 * For lead byte 0xA4 followed by a byte in 0xA1 to 0xF3, returns the second byte minus 0xA1, e.g.
 * 0xA4 0xA2 gives 1; otherwise it returns -1.
 */
package unnamed;

public class Gb2312ByteLength extends CharLengthProbe {
    @Override
    public int getCharLength(byte[] chars, int offset) {
        int b1 = chars[offset] & 0xff;
        if (b1 == 0xa4) {
            int b2 = chars[offset + 1] & 0xff;
            if (b2 >= 0xa1 && b2 <= 0xf3) {
                return b2 - 0xa1;
            }
        }
        return -1;
    }
}
