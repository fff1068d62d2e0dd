// Stand-in for com.tool.library.ImageCacheUtils: round and round-cornered copies of a picture.
package com.tool.library;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class ImageCacheUtils {

    private static Bitmap clip(Bitmap bitmap, RectF area, float radius) {
        Bitmap out = Bitmap.createBitmap((int) area.width(), (int) area.height(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-area.left, -area.top);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(out).drawRoundRect(new RectF(0, 0, area.width(), area.height()), radius, radius, paint);
        return out;
    }

    /** The picture with corners rounded by a tenth of its shorter side. */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        return clip(bitmap, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius);
    }

    /** The centred square of the picture cut to a circle. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float left = (bitmap.getWidth() - side) / 2f;
        float top = (bitmap.getHeight() - side) / 2f;
        return clip(bitmap, new RectF(left, top, left + side, top + side), side / 2f);
    }
}
