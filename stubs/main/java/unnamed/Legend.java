// Stand-in for the chart library's legend (com.mpchart.charting, not served).
package unnamed;

import com.mpchart.charting.components.ComponentBase;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
