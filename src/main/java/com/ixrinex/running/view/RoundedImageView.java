/*
 * Image view that clips its drawing to a rounded rectangle. In each draw it clips the canvas to a
 * rounded path the size of the view, fills that area with the paint, and then lets the image draw
 * on top inside the clip. The radius and the background color take effect on the next draw after
 * their setters call invalidate.
 */
package com.ixrinex.running.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片
 */
public class RoundedImageView extends AppCompatImageView {

    public RectF rect;
    public Path path;
    public int radius;
    public Paint paint;
    public int bgColor;

    /**
     * Called from the two-argument constructor, which the one-argument one delegates to, so the
     * fields are ready before any draw.
     */
    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        path = new Path();
        rect = new RectF();
        radius = 0;
        bgColor = 0xffffff;
    }

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so that it follows the current width and height after a
        // resize.
        path.reset();
        rect.set(0,0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping comes before both the fill and super.onDraw, so the background and the image
        // both get the rounded corners.
        canvas.clipPath(path);
        canvas.drawRect(rect,paint);
        super.onDraw(canvas);
    }

    public void setBgColor(int color){
        this.bgColor = color;
        // The color is applied to the paint used for the background fill, and invalidate redraws
        // with it.
        paint.setColor(color);
        invalidate();
    }

    public void setRadius(int dp) {
        // The value goes unchanged to addRoundRect, which works in pixels, so the caller converts
        // from dp first.
        this.radius = dp;
        invalidate();
    }
}
