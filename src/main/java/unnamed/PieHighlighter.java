/*
 * Turns a touch point into a Highlight for a PieRadarChartBase chart, leaving the per-slice object
 * to subclasses through buildHighlight.
 */
package unnamed;

import com.mpchart.charting.charts.PieChart;
import com.mpchart.charting.charts.PieRadarChartBase;

import java.util.ArrayList;
import java.util.List;

public abstract class PieHighlighter<T extends PieRadarChartBase> implements Highlighter {
    public List<Highlight> highlights = new ArrayList<>();
    public T chart;

    public PieHighlighter(T chart) {
        this.chart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        // A touch whose chart.y value exceeds getRadius() yields null. For PieChart the chart.z
        // value is divided by the animator's f() before chart.A maps it to an index, which must
        // lie in [0, J0()) of the data's k().
        float distance = this.chart.y(x, y);
        if (distance > this.chart.getRadius()) {
            return null;
        } else {
            float angle = this.chart.z(x, y);
            if (this.chart instanceof PieChart) {
                angle /= this.chart.getAnimator().f();
            }
            int dataIndex = this.chart.A(angle);
            return dataIndex >= 0 && dataIndex < this.chart.getData().k().J0() ? this.buildHighlight(dataIndex, x, y) : null;
        }
    }

    public abstract Highlight buildHighlight(int index, float x, float y);
}
