/*
 * A blank view whose measured height is always forced to the status bar height from Res, so it
 * reserves that space in a layout.
 */
package com.pelmebex.alib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelmebex.alib.appbase.Res;

/**
 * 状态栏占位View
 */
public class StatusView extends View {
    public StatusView(Context context) {
        this(context, null);
        this.setMinimumHeight(Res.getStatusBarHeight());
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The incoming height spec is ignored, which makes layout_height have no effect.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Res.getStatusBarHeight(),
                        MeasureSpec.EXACTLY));
    }
}
