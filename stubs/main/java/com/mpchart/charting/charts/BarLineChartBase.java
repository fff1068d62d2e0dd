// Stand-in for the chart library's x/y chart view (com.mpchart.charting, not served): holds its data and draws it plainly.
package com.mpchart.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mpchart.charting.data.BarEntry;
import com.mpchart.charting.data.DataSet;
import com.mpchart.charting.data.Entry;

import unnamed.BarData;
import unnamed.ChartData;
import unnamed.Description;
import unnamed.Highlight;
import unnamed.Legend;
import unnamed.LineDataSet;
import unnamed.OnChartValueSelectedListener;
import unnamed.XAxis;
import unnamed.YAxis;

public class BarLineChartBase<T extends ChartData<?>> extends View {
    public T data;
    public final XAxis xAxis = new XAxis();
    public final YAxis axisLeft = new YAxis();
    public final YAxis axisRight = new YAxis();
    public final Legend legend = new Legend();
    public Description description = new Description();
    public OnChartValueSelectedListener listener;
    /**
     * Stored only: this stub neither pans nor zooms, whereas the library drags and pinch-zooms the
     * chart when these are on.
     */
    public boolean dragEnabled = true;
    public boolean scaleEnabled = true;
    public boolean drawGridBackground;
    public String noDataText = "No chart data available.";
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Animations are not played: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public boolean isHorizontal() {
        return false;
    }

    /** xMin, xMax, yMin, yMax of what is drawn: the axis limits where set, else the data's. */
    public float[] bounds() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = -Float.MAX_VALUE;
        for (Object o : data.getDataSets()) {
            for (Entry e : ((DataSet) o).getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float pad = data instanceof BarData ? ((BarData) data).barWidth / 2f : 0f;
        xMin = xAxis.axisMinimum != null ? xAxis.axisMinimum : xMin - pad;
        xMax = xAxis.axisMaximum != null ? xAxis.axisMaximum : xMax + pad;
        YAxis y = axisLeft.axisMaximum != null || axisRight.axisMaximum == null ? axisLeft : axisRight;
        if (y.axisMinimum != null) yMin = y.axisMinimum;
        if (y.axisMaximum != null) yMax = y.axisMaximum;
        if (xMax <= xMin) xMax = xMin + 1f;
        if (yMax <= yMin) yMax = yMin + 1f;
        return new float[]{xMin, xMax, yMin, yMax};
    }

    public RectF contentRect() {
        return new RectF(48f, 12f, getWidth() - 12f, getHeight() - 32f);
    }

    /** Screen point of a chart value. */
    public float[] toPixels(float x, float y, float[] b, RectF r) {
        float fx = (x - b[0]) / (b[1] - b[0]);
        float fy = (y - b[2]) / (b[3] - b[2]);
        if (isHorizontal()) return new float[]{r.left + fy * r.width(), r.top + fx * r.height()};
        return new float[]{r.left + fx * r.width(), r.bottom - fy * r.height()};
    }

    /**
     * No legend, description, right-axis labels or grid background is drawn here, whereas the
     * library draws each of them when it is enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(24f);
        if (data == null || data.getDataSetCount() == 0) {
            paint.setColor(0xFF888888);
            canvas.drawText(noDataText, 12f, getHeight() / 2f, paint);
            return;
        }
        float[] b = bounds();
        RectF r = contentRect();
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.textColor);
            float step = Math.max(1f, (float) Math.ceil((b[1] - b[0]) / Math.max(1, xAxis.labelCount)));
            for (float x = (float) Math.ceil(b[0]); x <= b[1]; x += step) {
                float[] p = toPixels(x, b[2], b, r);
                canvas.drawText(xAxis.valueFormatter.getFormattedValue(x), p[0], isHorizontal() ? p[1] : r.bottom + 26f, paint);
            }
        }
        if (axisLeft.isEnabled()) {
            int n = Math.max(2, axisLeft.labelCount);
            for (int i = 0; i < n; i++) {
                float y = b[2] + (b[3] - b[2]) * i / (n - 1);
                float[] p = toPixels(b[0], y, b, r);
                paint.setColor(0xFFDDDDDD);
                if (axisLeft.drawGridLines) canvas.drawLine(r.left, p[1], r.right, p[1], paint);
                paint.setColor(axisLeft.textColor);
                canvas.drawText(axisLeft.valueFormatter.getFormattedValue(y), 0f, p[1], paint);
            }
        }
        for (Object o : data.getDataSets()) {
            DataSet set = (DataSet) o;
            if (set instanceof LineDataSet) drawLine(canvas, (LineDataSet) set, b, r);
            else drawBars(canvas, set, b, r);
        }
    }

    public void drawLine(Canvas canvas, LineDataSet set, float[] b, RectF r) {
        paint.setColor(set.colors[0]);
        paint.setStrokeWidth(set.lineWidth * 2f);
        float[] prev = null;
        for (Entry e : set.getValues()) {
            float[] p = toPixels(e.getX(), e.getY(), b, r);
            if (prev != null) canvas.drawLine(prev[0], prev[1], p[0], p[1], paint);
            if (set.drawCircles) canvas.drawCircle(p[0], p[1], set.circleRadius * 2f, paint);
            prev = p;
        }
    }

    public void drawBars(Canvas canvas, DataSet set, float[] b, RectF r) {
        float half = (data instanceof BarData ? ((BarData) data).barWidth : 0.85f) / 2f;
        for (Entry e : set.getValues()) {
            float[] stack = e instanceof BarEntry && ((BarEntry) e).yVals != null ? ((BarEntry) e).yVals : new float[]{e.getY()};
            float base = 0f;
            for (int i = 0; i < stack.length; i++) {
                paint.setColor(set.colors[i % set.colors.length]);
                float[] p1 = toPixels(e.getX() - half, base, b, r);
                float[] p2 = toPixels(e.getX() + half, base + stack[i], b, r);
                canvas.drawRect(Math.min(p1[0], p2[0]), Math.min(p1[1], p2[1]), Math.max(p1[0], p2[0]), Math.max(p1[1], p2[1]), paint);
                base += stack[i];
            }
        }
    }

    /** A tap selects the entry nearest to it along the x axis and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed and the chosen value gets no highlight here, whereas the library
        // draws a highlight and clears it with onNothingSelected when the same value is tapped
        // again.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        if (listener == null) return true;
        Entry best = null;
        int bestSet = -1;
        if (data != null && data.getDataSetCount() > 0) {
            float[] b = bounds();
            RectF r = contentRect();
            float f = isHorizontal() ? (event.getY() - r.top) / r.height() : (event.getX() - r.left) / r.width();
            float x = b[0] + f * (b[1] - b[0]);
            for (int i = 0; i < data.getDataSetCount(); i++) {
                for (Entry e : ((DataSet) data.getDataSetByIndex(i)).getValues()) {
                    if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                        best = e;
                        bestSet = i;
                    }
                }
            }
        }
        if (best == null) listener.onNothingSelected();
        else listener.onValueSelected(best, new Highlight(best.getX(), best.getY(), bestSet));
        return true;
    }
}
