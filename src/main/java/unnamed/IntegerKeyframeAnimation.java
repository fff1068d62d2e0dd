/*
 * Keyframe animation over Integer values; createAnimation builds an IntegerInterpolator from the
 * keyframes held by the base class.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {

  public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  public Interpolator<Integer, Integer> createAnimation() {
    return new IntegerInterpolator(keyframes);
  }
}
