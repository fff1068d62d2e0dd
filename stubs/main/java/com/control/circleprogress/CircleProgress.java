// Stand-in for CircleProgress of the widget library com.control (not served): a ring filled to value/maxValue with the value in its centre
// (unless the layout sets app:showValue="false", where the screen prints the value itself).
package com.control.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    protected final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF oval = new RectF();
    protected float maxValue = 100;
    protected float value;
    protected final boolean showValue;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{trackPaint, arcPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8 * density);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setColor(0xFF2196F3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
        int showValueAttr = getResources().getIdentifier("showValue", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{showValueAttr});
        showValue = a.getBoolean(0, true);
        a.recycle();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    /** The share of the arc that is filled, 0..1. */
    protected float fraction() {
        return maxValue <= 0 ? 0 : Math.max(0, Math.min(1, value / maxValue));
    }

    protected void setOval(float width, float height) {
        float inset = arcPaint.getStrokeWidth() / 2;
        float size = Math.min(width, height) - 2 * inset;
        oval.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setOval(getWidth(), getHeight());
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, 360 * fraction(), false, arcPaint);
        if (showValue) {
            canvas.drawText(String.valueOf(Math.round(value)), oval.centerX(),
                    oval.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
