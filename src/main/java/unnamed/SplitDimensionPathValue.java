/*
 * Animatable point whose x and y are driven by two independent float animations rather than one
 * keyframe list.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    public final FloatKeyframeAnimation xValue;
    public final FloatKeyframeAnimation yValue;

    public SplitDimensionPathValue(FloatKeyframeAnimation floatAnimation, FloatKeyframeAnimation floatAnimation2) {
        this.xValue = floatAnimation;
        this.yValue = floatAnimation2;
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        // No combined keyframes exist, so callers must use createAnimation instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        // Static only when neither axis animates.
        return this.xValue.isStatic() && this.yValue.isStatic();
    }

    @Override
    public Interpolator<PointF, PointF> createAnimation() {
        // Pairs the two per-axis interpolators into one SplitDimensionAnimation.
        return new SplitDimensionAnimation(this.xValue.createInterpolator(), this.yValue.createInterpolator());
    }


}
