// Stand-in for the chart library's data of one chart, a list of data sets (com.mpchart.charting, not served).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T> {
    public final List<T> dataSets = new ArrayList<>();

    public ChartData() {
    }

    public ChartData(List<? extends T> dataSets) {
        if (dataSets != null) this.dataSets.addAll(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public int size() {
        return getDataSetCount();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public T get(int index) {
        return dataSets.get(index);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Bounds are read from the sets when drawn, so nothing is cached here. */
    public void notifyDataChanged() {
    }
}
