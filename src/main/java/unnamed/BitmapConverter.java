/*
 * Fills an int pixel array from the matrix, then copies it into a new bitmap with one setPixels
 * call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.common.BitMatrix;

/**
 * Draws a ZXing bit matrix as a black-on-white bitmap of the same size.
 */
public class BitmapConverter {

    public Bitmap convert(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Index y * width + x lays the pixels out row by row, matching the stride of width
                // passed to setPixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 holds the opaque black and white colors unchanged.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
