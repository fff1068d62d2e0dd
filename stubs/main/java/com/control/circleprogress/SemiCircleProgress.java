// Stand-in for SemiCircleProgress of the widget library com.control (not served): an upper half ring filled to value/maxValue, the value (unless app:showValue="false") and a hint below it.
package com.control.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class SemiCircleProgress extends CircleProgress {
    private CharSequence hint = "";

    public SemiCircleProgress(Context context) {
        this(context, null);
    }

    public SemiCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHint(CharSequence hint) {
        this.hint = hint == null ? "" : hint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The half ring spans the full width; its centre sits on the view's lower part.
        setOval(getWidth(), Math.min(getHeight() * 2f, getWidth()));
        canvas.drawArc(oval, 180, 180, false, trackPaint);
        canvas.drawArc(oval, 180, 180 * fraction(), false, arcPaint);
        float line = textPaint.getTextSize();
        if (showValue) {
            canvas.drawText(String.valueOf(Math.round(value)), oval.centerX(), oval.centerY() - line * 1.3f, textPaint);
        }
        canvas.drawText(hint, 0, hint.length(), oval.centerX(), oval.centerY() - line / 8, textPaint);
    }
}
