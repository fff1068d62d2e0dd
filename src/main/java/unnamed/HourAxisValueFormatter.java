/*
 * Axis formatter that turns an x value into a whole-hour label ending in ":00".
 */
package unnamed;

import com.mpchart.charting.charts.BarLineChartBase;
import com.mpchart.charting.formatter.ValueFormatter;

public class HourAxisValueFormatter extends ValueFormatter{
    public final BarLineChartBase<?> chart;

    //构造函数，需要传递chart参数
    public HourAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, so 7.9 gives 7 and -0.5 gives 0, which still formats;
        // only values at or below -1 yield an empty label.
        int hour = (int) value;  // 获取当前x轴值（小时）

        // 确保hour不为负数
        if (hour >= 0) {
            // 动态格式
            return WeatherUtils.formatTwoDigits(hour) + ":00";
        } else {
            // 如果原始值无效，返回空字符串
            return "";
        }
    }
}
