package unnamed;

import java.util.List;

/**
 * Chart data made of IDataSet2 sets. Both constructors defer to the superclass.
 */
public class ItemList extends ChartData<IDataSet2> {

    public ItemList() {
        super();
    }

    public ItemList(List<IDataSet2> dataSets) {
        super(dataSets);
    }
}
