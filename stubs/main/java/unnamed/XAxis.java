// Stand-in for the chart library's x axis (com.mpchart.charting, not served).
package unnamed;

import com.mpchart.charting.components.AxisBase;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
