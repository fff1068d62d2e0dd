/*
 * Turns an image file into a byte payload for the device. It decodes and scales the image,
 * converts the pixels with BitmapCompressor, then puts an 8-byte image header and a 27-byte file
 * header in front. The public methods differ only in the type byte: 5 for the dial, and 7 to 10
 * for the card and payment images; only the dial passes a position. The file header carries the
 * type, a 16-bit position, the size of header plus pixels and a CRC-16 over those same bytes.
 */
package com.ixrinex.library.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import unnamed.BitmapCompressor;
import unnamed.ByteUtils;

public class DialTool {

    public static byte[] sendDialFile(String file, int width, int height, int position){

        // Type 5 with a caller-chosen position; the other senders always use position 0.
        return fileToBytes(file, width, height, 5, position);

    }

    public static byte[] sendWechatCardFile(String file, int width, int height){

        return fileToBytes(file, width, height, 7, 0);
    }

    public static byte[] sendWechatPayFile(String file, int width, int height){
        return fileToBytes(file, width, height, 8, 0);

    }

    public static byte[] sendAlipayPayFile(String file, int width, int height){
        return fileToBytes(file, width, height, 9, 0);

    }

    public static byte[] sendHealthyFile(String file, int width, int height){
        return fileToBytes(file, width, height, 10, 0);

    }

    /**
     * Output is a 27-byte file header, then an 8-byte image header, then the pixels from
     * BitmapCompressor.toBytes. Returns null when the file cannot be decoded as a bitmap.
     */
    private static byte[] fileToBytes(String file, int width, int height, int type, int position){

        Bitmap bitmap = BitmapFactory.decodeFile(file);
        if (bitmap == null){
            return null;
        }
        Bitmap newBm = BitmapCompressor.scale(bitmap, width, height);
        byte[] data = BitmapCompressor.toBytes(newBm);

        byte[] imageHeader = generateImageHeader(width, height);

        // 8 is the length generateImageHeader returns; for 1000 pixel bytes imageBytes is 1008
        // long and totalBytes 1035.
        byte[] imageBytes = new byte[8 + data.length];
        System.arraycopy(imageHeader,0,imageBytes,0,imageHeader.length);
        System.arraycopy(data,0,imageBytes,imageHeader.length,data.length);

        // Size and CRC cover imageBytes, that is the image header plus pixels, never the file
        // header itself.
        byte[] fileHeader = generateFileHeader(imageBytes, type, position);

        byte[] totalBytes = new byte[27 + imageBytes.length];

        System.arraycopy(fileHeader, 0, totalBytes, 0, fileHeader.length);
        System.arraycopy(imageBytes, 0, totalBytes, fileHeader.length, imageBytes.length);


        return totalBytes;
    }

    private static byte[] generateFileHeader(byte[] imgData, int type, int position){

        byte[] fileHeader = new byte[27];
        int crc16 = getCRC16(imgData);

        fileHeader[0] = -68;
        fileHeader[1] = -81;
        fileHeader[2] = (byte) (type & 0xff);

        // Low byte first, and only the low 16 bits are kept: position 300 gives 0x2C, 0x01.
        fileHeader[3] = (byte) (position & 0xff);
        fileHeader[4] = (byte) ((position >> 8) & 0xff);
        byte[] fileSize = ByteUtils.intToBytes(imgData.length);
        // Bytes 5 to 12 stay zero; the size array is copied from byte 13 and must be at most 12
        // bytes long to leave bytes 25 and 26 for the CRC.
        System.arraycopy(fileSize, 0, fileHeader, 13, fileSize.length);

        // CRC is stored low byte first.
        fileHeader[25] = (byte) (crc16 & 0xff);
        fileHeader[26] = (byte) ((crc16 >> 8) & 0xff);

        return fileHeader;
    }


    /**
     * Byte-wise CRC-16 with polynomial 0x1021, initial value 0xFFFF and no final inversion; an
     * empty array returns 0xFFFF.
     */
    private static int getCRC16(byte[] ptr) {
        int crc = 0xFFFF;
        int index = 0;
        while ((index < ptr.length)) {
            // Swaps the two bytes of crc; the masks keep it within 16 bits through every step.
            crc = ((crc << 8) & 0xFFFF) | ((crc >> 8) & 0xFFFF);
            crc ^= (ptr[index] & 0xFF);

            crc ^= ((crc & 0xFF) >> 4) & 0xFFFF;
            crc ^= ((crc << 8) << 4) & 0xFFFF;
            crc ^= (((crc & 0xFF) << 4) << 1) & 0xFFFF;
            index++;
        }

        crc = crc & 0xffff;

        return crc;
    }

    private static byte[] generateImageHeader(int width, int height){
        byte[] imgHeader = new byte[8];
        imgHeader[0] = 0x42;
        imgHeader[1] = 0x4D;
        // Width and height are each stored low byte first in 16 bits, so values above 65535 wrap.
        imgHeader[2] = (byte) (width & 0xff);
        imgHeader[3] = (byte) ((width >> 8) & 0xff);
        imgHeader[4] = (byte) (height & 0xff);
        imgHeader[5] = (byte) ((height >> 8) & 0xff);
        imgHeader[6] = (byte) 0x10;
        imgHeader[7] = (byte) 0x80;

        return imgHeader;
    }
}
