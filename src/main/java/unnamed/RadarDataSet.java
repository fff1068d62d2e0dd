package unnamed;

import com.mpchart.charting.data.RadarEntry;

/**
 * Data set of RadarEntry values plus what the radar renderer reads: color, fill, fill alpha and
 * line width.
 */
public interface RadarDataSet extends BaseDataSet<RadarEntry> {

    float getYMin();

    float getYMax();

    int getDrawingOrder();

    /**
     * Returns the color that is used for drawing the active line.
     */
    int getColor();

    /**
     * Returns true if the area inside the radar chart should be filled,
     * false if not.
     */
    boolean isDrawFilled();

    /**
     * Returns the transparency used for filling the area.
     */
    int getFillAlpha();

    /**
     * Returns the line width in which the border lines are drawn.
     */
    float getLineWidth();


}
