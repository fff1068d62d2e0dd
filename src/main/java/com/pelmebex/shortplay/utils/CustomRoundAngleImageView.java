/*
 * Image view that clips its drawing to a rounded rectangle with corner radius RC pixels, building
 * the clip path on every draw from the size recorded in onLayout.
 */
package com.pelmebex.shortplay.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The lint suppression covers the Path allocated inside onDraw on each frame.
 */
@SuppressLint("DrawAllocation")
public class CustomRoundAngleImageView extends AppCompatImageView {
    private final static int RC = 12;  // 圆角半径
    public float width,height;

    public CustomRoundAngleImageView(Context context) {
        super(context);
        init();
    }

    public CustomRoundAngleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        // Clipping happens only when width is at least RC and height is more than RC; before the
        // first layout both are 0, so the image draws unclipped.
        if(width>=RC&&height>RC) {
            // The path runs clockwise from (RC,0), and each corner is a quadratic curve whose
            // control point is the rectangle's corner; for a 100 by 60 view the top edge runs from
            // x 12 to 88, then curves down to (100,12).
            path.moveTo(RC, 0);
            path.lineTo(width - RC, 0);
            path.quadTo(width, 0, width, RC);
            path.lineTo(width, height - RC);
            path.quadTo(width, height, width - RC, height);
            path.lineTo(RC, height);
            path.quadTo(0, height, 0, height - RC);
            path.lineTo(0, RC);
            path.quadTo(0, 0, RC, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Updated on every layout pass, so after a resize the next draw clips to the new size.
        width=getWidth();
        height=getHeight();
    }
}
