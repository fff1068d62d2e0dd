// Stand-in for the chart library's bar data set (com.mpchart.charting, not served).
package unnamed;

import com.mpchart.charting.data.DataSet;
import com.mpchart.charting.data.Entry;

import java.util.List;

public class BarDataSet extends DataSet {

    public BarDataSet(List<? extends Entry> values, String label) {
        super(values, label);
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }
}
