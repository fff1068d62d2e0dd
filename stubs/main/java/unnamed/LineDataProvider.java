// Stand-in for the chart library's line data provider, the line chart (com.mpchart.charting, not served).
package unnamed;

public interface LineDataProvider {
    ItemList getData();
}
