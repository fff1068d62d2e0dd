// Stand-in for the chart library's chart description text (com.mpchart.charting, not served).
package unnamed;

import com.mpchart.charting.components.ComponentBase;

public class Description extends ComponentBase {
    public String text = "Description Label";
}
