// Stand-in for the chart library's bar data (com.mpchart.charting, not served).
package unnamed;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    public float barWidth = 0.85f;

    public BarData(List<? extends BarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public void setDrawValues(boolean drawValues) {
        for (BarDataSet set : dataSets) set.setDrawValues(drawValues);
    }
}
