/*
 * Draws a layer's attached View clipped to a rounded rectangle. The constructor turns the layer
 * size into pixels and builds the clip path once. drawLayer then lays the view out at that size,
 * applies the layer alpha and draws it inside the clip.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class RoundedClipLayer extends BaseLayer {

    public Path clipPath = null;
    public int width = -1;
    public int height = -1;

    public RoundedClipLayer(CompositionDrawable drawable, LayerModel layerModel, Context context) {
        super(drawable, layerModel);

        // Without a size the width stays -1 and clipPath null, so drawLayer skips drawing.
        // Example: density 2 and size 100 by 50 give a 200 by 100 pixel path with an 80-pixel
        // corner radius.
        if (size != null) {
            float density = ScreenUtil.getDensity();

            width = (int) (size.getWidth() * density);
            height = (int) (size.getHeight() * density);

            RectF rectF = new RectF();
            rectF.set(0, 0, width, height);
            clipPath = new Path();
            clipPath.addRoundRect(rectF, 40 * density, 40 * density, Path.Direction.CW);
        }


    }

    public static void layoutView(View view, int width, int height) {
        view.layout(0, 0, width, height);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Second layout uses the sizes the exact measure produced.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        View view = layerModel.getView();
        if (width > 0 && view != null) {
            // save and restore bracket the matrix and clip so they don't carry over to later
            // drawing on this canvas.
            canvas.save();
            canvas.concat(parentMatrix);
            updateAlpha(parentAlpha);
            float alpha = getAlphaFraction();
            layoutView(view, width, height);
            view.setAlpha(alpha);
            canvas.clipPath(clipPath);
            view.draw(canvas);
            canvas.restore();
        }
    }

}
