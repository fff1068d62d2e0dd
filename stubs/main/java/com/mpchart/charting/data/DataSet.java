// Stand-in for the chart library's data set base (com.mpchart.charting, not served).
package com.mpchart.charting.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
    public List<Entry> values = new ArrayList<>();
    public String label;
    public int[] colors = {0xFF3F51B5};
    public boolean drawValues = true;

    public DataSet(List<? extends Entry> values, String label) {
        setValues(values);
        this.label = label;
    }

    public void setValues(List<? extends Entry> values) {
        this.values = values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : values) max = Math.max(max, e.getY());
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : values) min = Math.min(min, e.getY());
        return min;
    }
}
