// Stand-in for the chart library's line data set (com.mpchart.charting, not served).
package unnamed;

import android.graphics.drawable.Drawable;

import com.mpchart.charting.data.DataSet;
import com.mpchart.charting.data.Entry;

import java.util.List;

public class LineDataSet extends DataSet implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    public Mode mode = Mode.LINEAR;
    public float lineWidth = 1f;
    public int circleColor = 0xFF3F51B5;
    public float circleRadius = 4f;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public float[] dash;
    public int dashedLineColor;
    public float dashedLineWidth = 1f;
    public boolean drawHorizontalHighlight = true;
    public boolean drawVerticalHighlight = true;
    public boolean drawFilled;
    public Drawable fillDrawable;
    public IFillFormatter fillFormatter;

    public LineDataSet(List<? extends Entry> values, String label) {
        super(values, label);
    }

    /**
     * The chart library clamps this width to 0 to 10 dp and converts it to pixels. This stub
     * stores it unchanged.
     */
    public void setLineWidth(float width) { lineWidth = width; }

    public void setCircleColor(int color) { circleColor = color; }

    /**
     * The chart library ignores radii under 1 and converts the rest to pixels. This stub stores
     * any value.
     */
    public void setCircleRadius(float radius) { circleRadius = radius; }

    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }

    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[]{lineLength, spaceLength, phase};
    }

    public void setDashedLineColor(int color) { dashedLineColor = color; }

    public void setDashedLineWidth(float width) { dashedLineWidth = width; }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontalHighlight = enabled; }

    public void setDrawVerticalHighlightIndicator(boolean enabled) { drawVerticalHighlight = enabled; }

    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }

    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }

    public void setFillFormatter(IFillFormatter formatter) { fillFormatter = formatter; }

    public void setMode(Mode mode) { this.mode = mode; }
}
