/*
 * Turns an image file into a device packet: the image is decoded, scaled to the given size and
 * compressed, then prefixed with an 8-byte size header and a 27-byte header holding an operation
 * code, an index, the payload length and a crc16 checksum. The encodeModeN methods differ only in
 * that operation code. Only encodeMode5 passes its own index; the rest send 0.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapPacketEncoder {
    public static byte[] encodeMode9(String imgFilePath, int width, int height) {
        return encodeBitmapFile(imgFilePath, width, height, 9, 0);
    }

    public static byte[] encodeMode11(String imgFilePath, int width, int height) {
        return encodeBitmapFile(imgFilePath, width, height, 11, 0);
    }

    public static byte[] encodeMode5(String imgFilePath, int width, int height, int index) {
        return encodeBitmapFile(imgFilePath, width, height, 5, index);
    }

    public static byte[] encodeMode10(String imgFilePath, int width, int height) {
        return encodeBitmapFile(imgFilePath, width, height, 10, 0);
    }

    public static byte[] encodeMode7(String imgFilePath, int width, int height) {
        return encodeBitmapFile(imgFilePath, width, height, 7, 0);
    }

    public static byte[] encodeMode8(String imgFilePath, int width, int height) {
        return encodeBitmapFile(imgFilePath, width, height, 8, 0);
    }

    public static byte[] encodeBitmapFile(String imgFilePath, int width, int height, int operatCode, int index) {
        // A file that cannot be decoded makes the whole call return null instead of throwing, so
        // callers must check for null.
        Bitmap imgBitmap = BitmapFactory.decodeFile(imgFilePath);
        if (imgBitmap == null) {
            return null;
        }
        byte[] bv = BitmapCompressor.toBytes(BitmapCompressor.scale(imgBitmap, width, height));
        byte[] bmpHeader = buildBmpHeader(width, height);
        int bvLength = bv.length;
        // The payload is the compressed bytes plus the 8-byte size header, and the output adds 27
        // more; for example, 100 compressed bytes give a 108-byte payload and a 135-byte result.
        int outLength = bvLength + 8;
        byte[] packet = new byte[outLength];
        System.arraycopy(bmpHeader, 0, packet, 0, 8);
        System.arraycopy(bv, 0, packet, 8, bvLength);
        byte[] outBytes = new byte[outLength + 27];
        // The checksum and length cover the size header and the bitmap bytes but never the 27
        // header bytes themselves.
        byte[] packetHeader = buildPacketHeader(packet, operatCode, index);
        System.arraycopy(packetHeader, 0, outBytes, 0, 27);
        System.arraycopy(packet, 0, outBytes, 27, outLength);
        return outBytes;
    }

    /**
     * Width goes into bytes 2 and 3 and height into bytes 4 and 5, each low byte first; only the
     * low 16 bits survive, so a width of 300 becomes 0x2C, 0x01.
     */
    public static byte[] buildBmpHeader(int width, int height) {
        byte dataSizeLow = (byte) (width & 255);
        byte dataSizeHigh = (byte) ((width >> 8) & 255);
        byte xLow = (byte) (height & 255);
        byte xHigh = (byte) ((height >> 8) & 255);
        return new byte[]{66, 77, dataSizeLow, dataSizeHigh, xLow, xHigh, 16, Byte.MIN_VALUE};
    }

    public static byte[] buildPacketHeader(byte[] payload, int operatCode, int index) {
        byte[] header = new byte[27];
        int crc = crc16(payload);
        header[0] = -68;
        header[1] = -81;
        // Only the low byte of the operation code fits, and the index takes two bytes, low byte
        // first; header bytes that are not written stay zero.
        header[2] = (byte) (operatCode & 255);
        header[3] = (byte) (index & 255);
        header[4] = (byte) ((index >> 8) & 255);
        byte[] lenBytes = ByteUtils.intToBytes(payload.length);
        System.arraycopy(lenBytes, 0, header, 13, lenBytes.length);
        header[25] = (byte) (crc & 255);
        header[26] = (byte) ((crc >> 8) & 255);
        return header;
    }

    public static int crc16(byte[] buffer) {
        // Starts at 0xFFFF, so an empty buffer yields 65535; for each byte the two halves of the
        // CRC are swapped, the byte is XORed in, and the result is folded with shift-and-XOR steps
        // masked to 16 bits.
        int crc = 65535;
        for (int j = 0; j < buffer.length; j++) {
            int k = ((((crc << 8) & 65535) | ((crc >> 8) & 65535)) & 65535) ^ (buffer[j] & 255);
            int l = k ^ (((k & 255) >> 4) & 65535);
            int m = l ^ (((l << 8) << 4) & 65535);
            crc = m ^ ((((m & 255) << 4) << 1) & 65535);
        }
        return crc & 65535;
    }
}
