/*
 * Declares two callbacks: one takes an entry and highlight, the other draws at a canvas position.
 */
package unnamed;

import android.graphics.Canvas;

import com.mpchart.charting.data.Entry;

public interface ChartMarker {
    void draw(Canvas canvas, float posX, float posY);
    void update(Entry e, Highlight highlight);
}
