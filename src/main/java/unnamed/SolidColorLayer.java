/*
 * Stroke content whose paint color follows an animated Integer color. The constructor hands the
 * stroke's cap, join, miter limit, dash, width and opacity to the base, then creates the color
 * animation, subscribes this object to its updates and registers it with the layer. draw puts the
 * current color and any color filter on the paint, then lets the base draw the stroke.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

public class SolidColorLayer extends StrokeContentBase {
    public final AnimationLayer layer;
    public final String name;
    public final boolean hidden;
    public final Interpolator<Integer, Integer> colorAnimation;

    public Interpolator<ColorFilter, ColorFilter> colorFilterAnimation;

    public SolidColorLayer(AnimatedDrawable lottieDrawable, AnimationLayer layer, LottieStroke content) {
        super(lottieDrawable, layer, content.getLineCap().toPaintCap(),
                content.getLineJoin().toPaintJoin(),
                content.getMiterLimit(),
                content.getDashOffset(), content.getWidth(),
                content.getDashPattern(), content.getOpacity());
        this.layer = layer;

        this.name = content.getName();
        this.hidden = content.isHidden();

        colorAnimation = content.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }


      @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Hidden content draws nothing, not even the base stroke.
        if (hidden) {
            return;
        }
        // The cast requires content.getColor() to create a ColorInterpolator; any other
        // interpolator throws ClassCastException here.
        this.paint.setColor(((ColorInterpolator)colorAnimation).getIntValue());
        // colorFilterAnimation is set from outside; while it is null, the paint keeps whatever
        // filter it already has.
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
