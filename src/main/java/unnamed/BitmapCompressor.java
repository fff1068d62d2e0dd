package unnamed;

import android.graphics.Bitmap;

/**
 * Pictures as the watch takes them: scaled to its size, then 16-bit RGB565 pixels, row by row,
 * low byte first.
 */
public class BitmapCompressor {

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static byte[] toBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] out = new byte[pixels.length * 2];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int rgb565 = ((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F);
            out[2 * i] = (byte) rgb565;
            out[2 * i + 1] = (byte) (rgb565 >> 8);
        }
        return out;
    }
}
