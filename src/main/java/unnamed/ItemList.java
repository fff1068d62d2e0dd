package unnamed;

import java.util.List;

/**
 * Chart data made of ILineDataSet sets. Both constructors defer to the superclass.
 */
public class ItemList extends ChartData<ILineDataSet> {

    public ItemList() {
        super();
    }

    public ItemList(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
