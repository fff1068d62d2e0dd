// Stand-in for the chart library's bar point, plain or stacked (com.mpchart.charting, not served).
package com.mpchart.charting.data;

public class BarEntry extends Entry {
    public float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    private static float sum(float[] vals) {
        float s = 0f;
        for (float v : vals) s += v;
        return s;
    }
}
