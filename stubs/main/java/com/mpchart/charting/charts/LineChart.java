// Stand-in for the chart library's line chart (com.mpchart.charting, not served).
package com.mpchart.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ItemList;
import unnamed.LineDataProvider;

public class LineChart extends BarLineChartBase<ItemList> implements LineDataProvider {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
