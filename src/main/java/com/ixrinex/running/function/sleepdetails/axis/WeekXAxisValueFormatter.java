/*
 * Turns chart x-axis values into weekday labels. Each float is cut to an int and used as an index
 * into a string array, which is loaded once from resources in the constructor.
 */
package com.ixrinex.running.function.sleepdetails.axis;

import com.mpchart.charting.charts.BarLineChartBase;
import com.mpchart.charting.formatter.ValueFormatter;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.utils.UIUtils;

public class WeekXAxisValueFormatter extends ValueFormatter {

    private String[] mWeek;
    private final BarLineChartBase<?> chart;

    public WeekXAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
        mWeek = UIUtils.getStringArray(R.array.date_week_arr);
    }

    private static final String TAG = "WeekXAxisValueFormatter";
    @Override
    public String getFormattedValue(float value) {
        String result = "";

        int index = (int) value;

        // Indices outside 0..6 show as the bare number: 7.9 becomes 7 and gives "7". A null entry
        // inside the range gives an empty label.
        if (index< 0 || index>=7){
            result = index+"";
        } else {
            if (mWeek[index]!=null) {
                result = mWeek[index];
            }
        }
        return result;
    }
}
