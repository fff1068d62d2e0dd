package unnamed;

import com.mpchart.charting.charts.BarLineChartBase;
import com.mpchart.charting.formatter.ValueFormatter;

/**
 * X-axis labels of a month chart: bar index 0 is day 1.
 */
public class DayAxisFormatter extends ValueFormatter {
    public final BarLineChartBase<?> chart;

    public DayAxisFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        return index < 0 ? "" : String.valueOf(index + 1);
    }
}
