// Stand-in for the chart library's axis base (com.mpchart.charting, not served).
package com.mpchart.charting.components;

import com.mpchart.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public Float axisMinimum;
    public Float axisMaximum;
    public int labelCount = 6;
    public boolean forceLabels;
    public ValueFormatter valueFormatter = new ValueFormatter();

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The set minimum, else 0. */
    public float getAxisMinimum() {
        return axisMinimum == null ? 0f : axisMinimum;
    }

    /**
     * Stored as given, whereas the library clamps the count to between 2 and 25.
     */
    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter == null ? new ValueFormatter() : formatter;
    }
}
