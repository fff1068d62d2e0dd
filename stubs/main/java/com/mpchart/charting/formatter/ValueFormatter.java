// Stand-in for the chart library's label formatter (com.mpchart.charting, not served).
package com.mpchart.charting.formatter;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
