package unnamed;

import com.mpchart.charting.charts.BarLineChartBase;
import com.mpchart.charting.formatter.ValueFormatter;

/**
 * Labels of the sleep day chart's value axis: minutes after the night's first minute as HH:mm.
 */
public class DayChartAxisFormatter extends ValueFormatter {
    public final BarLineChartBase<?> chart;
    public final DayChartData data;

    public DayChartAxisFormatter(BarLineChartBase<?> chart, DayChartData data) {
        this.chart = chart;
        this.data = data;
    }

    @Override
    public String getFormattedValue(float value) {
        int minute = (data.getStartMinute() + (int) value) % (24 * 60);
        return WeatherUtils.formatTwoDigits(minute / 60) + ":" + WeatherUtils.formatTwoDigits(minute % 60);
    }
}
