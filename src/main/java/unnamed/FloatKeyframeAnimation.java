/*
 * Animates Float values across a list of keyframes, leaving each computed value to a
 * FloatValueInterpolator built over them.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float, Float> {
    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public Interpolator<Float, Float> createInterpolator() {
        return new FloatValueInterpolator(keyframes);
    }
}
