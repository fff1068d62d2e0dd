// Stand-in for the chart library's fill-line formatter (com.mpchart.charting, not served).
package unnamed;

public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
