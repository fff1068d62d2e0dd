/*
 * Draws a text layer as a horizontal row of TextViews, one per configured cell, each showing a
 * slice of a single text value. The constructor builds a root layout that holds a cells layout,
 * then measures it to the spec size times the scale. On each draw, updateAlpha re-reads the text,
 * restyles and reattaches the same TextViews with the current alpha, and re-measures before the
 * tree is drawn under the transform. Without a spec or cells, rootLayout stays null and draw falls
 * back to the base layer.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextSpanLayout extends SceneLayer {
    /**
     * splitTexts is one reused list that getSplitTexts clears and refills, so every caller gets
     * the same instance.
     */
    public final List<TextView> cellViews;
    public final List<String> splitTexts;
    public LinearLayout rootLayout;
    public String overrideText;

    public TextSpanLayout(SceneDrawable sceneDrawable, LayerModel layerModel, Context context) {
        super(sceneDrawable, layerModel);

        this.splitTexts = new ArrayList<>();
        this.cellViews = new ArrayList<>();

        final TextSpec textConfig = textSpec;
        if (textConfig == null) {
            return;
        }
        final List<TextSpec.Cell> cells = textConfig.getCells();
        if (cells == null || cells.size() <= 0) {
            return;
        }
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The first cell's alignment sets the gravity of the whole row.
        final String gravity = cells.get(0).alignment;
        applyAlignment(gravity);

        LinearLayout cellsLayout = new LinearLayout(context);
        cellsLayout.setOrientation(LinearLayout.HORIZONTAL);
        cellsLayout.setGravity(Gravity.BOTTOM);
        rootLayout.addView(cellsLayout);

        final List<String> splitTexts = getSplitTexts();

        for (int i = 0; i < cells.size(); ++i) {
            final TextSpec.Cell cell = cells.get(i);
            final TextView cellText = new TextView(context);
            String text = "";
            // When getSplitTexts returns null, every cell starts with an empty string.
            if (splitTexts != null && i < splitTexts.size()) {
                text = splitTexts.get(i);
            }
            styleCell(cellText, cell, text);

            if (cell.bottomMargin != 0) {
                // Each cell gets its own params (-2 is WRAP_CONTENT), so margins are not shared.
                final LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(-2, -2);
                // Margins from the spec are scaled, so 4 at scale 2.5 becomes 10 px after
                // truncation.
                cellParams.bottomMargin = (int) (cell.bottomMargin * ScaleHelper.getScale());
                cellsLayout.addView(cellText, cellParams);
            } else {
                cellsLayout.addView(cellText);
            }

        }

        // measure
        final float scale = ScaleHelper.getScale();
        measureAndLayout(rootLayout,
                (int) (textSpec.getWidth() * scale),
                (int) (textSpec.getHeight() * scale));
    }
    /**
     * Runs on every draw, and draw calls it only when rootLayout exists. The TextViews receive
     * fresh text and styling, then are removed and re-added in cell order with new margin params
     * and the given alpha, before the layout is reattached and re-measured.
     */
    private void updateAlpha(float alpha) {
        final TextSpec textConfig = textSpec;
        if (textConfig == null) {
            return;
        }
        final List<TextSpec.Cell> cells = textConfig.getCells();
        if (cells == null || cells.size() <= 0) {
            return;
        }

        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        applyAlignment(cells.get(0).alignment);
        LinearLayout cellsLayout;

        if (rootLayout.getChildCount() <= 0) {
            return;
        }
        cellsLayout = (LinearLayout) rootLayout.getChildAt(0);
        cellsLayout.setOrientation(LinearLayout.HORIZONTAL);
        cellsLayout.setGravity(Gravity.BOTTOM);
        rootLayout.removeAllViews();

        if (cellsLayout.getChildCount() != cells.size()) {
            return;
        }

        final List<String> splitTexts = getSplitTexts();

        // cellViews is rebuilt from the existing children so the same TextView objects can be
        // re-added after removeAllViews.
        cellViews.clear();
        for (int i = 0; i < cells.size(); ++i) {
            final TextSpec.Cell cell = cells.get(i);
            final TextView cellText = (TextView) cellsLayout.getChildAt(i);
            cellViews.add(cellText);

            String text = "";
            if (splitTexts != null && i < splitTexts.size()) {
                text = splitTexts.get(i);
            }

            styleCell(cellText, cell, text);
        }
        cellsLayout.removeAllViews();
        for (int i = 0; i < cells.size(); ++i) {
            final TextSpec.Cell cell = cells.get(i);
            final TextView cellText = (TextView) cellViews.get(i);

            cellText.setAlpha(alpha);
            cellsLayout.setAlpha(alpha);
            if (cell.bottomMargin != 0) {
                final LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(-2, -2);
                cellParams.bottomMargin = (int) (cell.bottomMargin * ScaleHelper.getScale());
                cellsLayout.addView(cellText, cellParams);
            } else {
                cellsLayout.addView(cellText);
            }
        }
        rootLayout.setAlpha(alpha);
        rootLayout.addView(cellsLayout);

        // measure
        final float scale = ScaleHelper.getScale();
        measureAndLayout(rootLayout,
                (int) (textSpec.getWidth() * scale),
                (int) (textSpec.getHeight() * scale));
    }

    public static void measureAndLayout(View view, int width, int height) {
        // The view is laid out, then measured with EXACTLY specs so its measured size normally
        // equals the requested size, then laid out again at the origin with that size.
        view.layout(0, 0, width, height);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        );
        view.layout(0,0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public final void applyAlignment(final String alignment) {
        // Empty or unrecognized values, including differently cased ones such as "Right", center
        // the row. rootLayout must already be set.
        if (TextUtils.isEmpty(alignment)) {
            rootLayout.setGravity(Gravity.CENTER);
            return;
        }

        switch (alignment) {
            case "right":
                rootLayout.setGravity(Gravity.RIGHT);
                break;
            case "left":
                rootLayout.setGravity(Gravity.LEFT);
                break;
            default:
                rootLayout.setGravity(Gravity.CENTER);
                break;
        }
    }

    public final void styleCell(TextView tvCell, TextSpec.Cell cfg, String text) {
        tvCell.setText(TextUtils.isEmpty(text) ? "" : text);
        // A color is applied only when given, so an unset one leaves the TextView's current color.
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        // One-argument setTextSize uses scaled-pixel units.
        if (!TextUtils.isEmpty(cfg.textColor)) {
            tvCell.setTextColor(Color.parseColor(cfg.textColor));
        }
        if (!TextUtils.isEmpty(cfg.backgroundColor)) {
            tvCell.setBackgroundColor(Color.parseColor(cfg.backgroundColor));
        }
        tvCell.setGravity(Gravity.CENTER);
        tvCell.setTextSize(cfg.textSize);
    }

    /**
     * if set, will use the string instead of getting the string from text
     *
     * @see #getSplitTexts()
     */
    public void setOverrideText(String text) {
        // Only getSplitTexts reads this field, so the new text appears on the next draw.
        this.overrideText = text;
    }

    public final List<String> getSplitTexts() {
        // Returns null in each of these cases: a missing spec, drawable or provider; an empty key
        // and empty override together; no cells; or an empty resolved value. A non-empty override
        // wins over the provider's text.
        if (textSpec == null || drawable == null) {
            return null;
        }

        final TextProvider text = drawable.getTextProvider();
        if (text == null) {
            return null;
        }

        final String key = textSpec.getTextKey();
        if (TextUtils.isEmpty(key) && TextUtils.isEmpty(overrideText)) {
            return null;
        }

        final List<TextSpec.Cell> cells = textSpec.getCells();
        if (cells == null) {
            return null;
        }

        final String value = !TextUtils.isEmpty(overrideText) ? overrideText : text.getText(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        final int length = value.length();
        splitTexts.clear();
        for (int i = 0; i < cells.size(); ++i) {
            final TextSpec.Cell cell = cells.get(i);
            int start = cell.start;
            int count = cell.length;

            // negative values count from the end of the text
            if (start < 0) {
                // Both values are clamped at zero, so on "12:45" a start of -2 becomes 3 and a
                // length of -10 becomes 0.
                start = Math.max(start + length, 0);
            }
            if (count < 0) {
                count = Math.max(count + length, 0);
            }

            // A cell that reaches past the end yields an empty string rather than a partial slice,
            // as with start 3 and length 4 on a five-character value.
            if (count + start > length) {
                splitTexts.add("");
                continue;
            }

            // A single cell with start and length both 0 takes the whole value; with several
            // cells, a length of 0 gives an empty slice.
            if (cells.size() == 1 && start == 0 && count == 0) {
                count = length;
            }

            // Both bounds are non-negative here and the end is at most length, so start 3 and
            // length 2 on "12:45" give "45".
            splitTexts.add(value.substring(start, count + start));
        }

        return splitTexts;
    }

    @Override
    public void draw(Canvas canvas, Matrix transform, int order) {
        if (rootLayout != null) {
            // Saving before concat and restoring after drawing confines the layer's transform to
            // this draw.
            canvas.save();
            canvas.concat(transform);
            setParentAlpha(order);
            updateAlpha(getAlpha());
            rootLayout.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas, transform, order);
        }
    }
}
