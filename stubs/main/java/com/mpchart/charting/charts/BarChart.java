// Stand-in for the chart library's bar chart (com.mpchart.charting, not served).
package com.mpchart.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    public boolean drawBarShadow;
    public boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stored only: no bar shadow is drawn, unlike the library.
     */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }
}
