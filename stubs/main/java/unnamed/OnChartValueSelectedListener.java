// Stand-in for the chart library's selection listener (com.mpchart.charting, not served).
package unnamed;

import com.mpchart.charting.data.Entry;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
