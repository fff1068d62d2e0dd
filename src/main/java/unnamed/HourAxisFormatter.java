/*
 * Turns axis values into hour labels for every sixth index, blank otherwise.
 */
package unnamed;

import com.mpchart.charting.charts.BarLineChartBase;
import com.mpchart.charting.formatter.ValueFormatter;

public class HourAxisFormatter extends ValueFormatter {

    public final BarLineChartBase<?> chart;

    public HourAxisFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        // 每 6 个索引显示一个整点标签
        int index = (int) value;
        // Value 13.7 truncates to 13, not a multiple of 6, giving ""; 12 passes and becomes
        // floored MathUtil.divide(12, 2.0) plus ":00".
        if (index < 0 || index % 6 != 0) return "";
        int hour = (int) Math.floor(MathUtil.divide(index, 2.0));
        return WeatherUtils.formatTwoDigits(hour) + ":00";
    }

}
