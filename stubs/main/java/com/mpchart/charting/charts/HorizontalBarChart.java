// Stand-in for the chart library's horizontal bar chart (com.mpchart.charting, not served).
package com.mpchart.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isHorizontal() {
        return true;
    }
}
