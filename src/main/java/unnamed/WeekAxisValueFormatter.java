/*
 * Chart axis formatter that maps positions 0–6 to week labels read from a string resource array.
 */
package unnamed;

import com.mpchart.charting.charts.BarLineChartBase;
import com.mpchart.charting.formatter.ValueFormatter;
import com.ixrinex.bmwear.R;

public class WeekAxisValueFormatter extends ValueFormatter {
    public final BarLineChartBase<?> chart;
    public String[] weekLabels;


    public WeekAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
        weekLabels = AppUtils.getStringArray(R.array.date_week_arr);
    }

    @Override
    public String getFormattedValue(float value) {
        String text = "";
        // The float is truncated toward zero, so 2.9 shows label 2; a null label gives "", and an
        // index outside 0–6 is shown as the number itself, so 9.0 shows "9".
        int index = (int) (value);
        if (index >= 0 && index < 7) {
            String label = weekLabels[index];
            return label == null ? text : label;
        }
        return text + index;
    }
}
