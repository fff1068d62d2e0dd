// Stand-in for the recycler helper library (com.control.recycler, not served): a divider line between list rows.
package com.control.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int inset;
    private final int thickness;
    private final Paint paint = new Paint();

    /**
     * A line of the given colour and thickness (px) after each row, indented by inset (px) at its
     * start; orientation is the list's (1 vertical).
     */
    public ItemDecoration(int orientation, int inset, int color, int thickness) {
        this.orientation = orientation;
        this.inset = inset;
        this.thickness = thickness;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, thickness);
        } else {
            outRect.set(0, 0, thickness, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                canvas.drawRect(parent.getPaddingLeft() + inset, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + thickness, paint);
            } else {
                canvas.drawRect(child.getRight(), parent.getPaddingTop() + inset,
                        child.getRight() + thickness, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
