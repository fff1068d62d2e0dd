/*
 * Animatable value: exposes keyframes and whether it is static, and builds an interpolator.
 */
package unnamed;

import java.util.List;

public interface AnimatableValue<K, A> {
    Interpolator<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
