// Stand-in for the chart library's y axis (com.mpchart.charting, not served).
package unnamed;

import com.mpchart.charting.components.AxisBase;

public class YAxis extends AxisBase {
}
