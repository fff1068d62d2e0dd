// Stand-in for the chart library's line data set interface (com.mpchart.charting, not served).
package unnamed;

import com.mpchart.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    void setValues(List<? extends Entry> values);

    List<Entry> getValues();
}
