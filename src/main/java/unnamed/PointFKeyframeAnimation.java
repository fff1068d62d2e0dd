/*
 * Animates a point by interpolating linearly between a keyframe's start and end points. Both value
 * methods reach interpolate, which throws if either end point is missing. The result is written
 * into one reused PointF, so each call overwrites the point returned by the call before it.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * Implementation of {@link KeyframeAnimation} for animating from {@link PointF} to
 * {@link PointF}.
 */
public class PointFKeyframeAnimation extends KeyframeAnimation<PointF> {
  public final PointF tempPoint = new PointF();

  public PointFKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
    return computePoint(keyframe, keyframeProgress);
  }

  @Override
  public PointF getValueInRange(
      Keyframe<PointF> keyframe, float startProgress, float endProgress, float keyframeProgress) {
    return interpolate(keyframe, startProgress, endProgress, keyframeProgress);
  }

  public PointF computePoint(Keyframe<PointF> keyframe, float keyframeProgress) {
    // Using the same progress on both axes moves the point along a straight line; for example,
    // progress 0.5 from (0,0) to (10,20) gives (5,10).
    return interpolate(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
  }

  public PointF interpolate(Keyframe<PointF> keyframe, float keyframeProgress,
      float keyframeProgressX, float keyframeProgressY) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    PointF startPoint = keyframe.startValue;
    PointF endPoint = keyframe.endValue;
    tempPoint.set(startPoint.x + keyframeProgressX * (endPoint.x - startPoint.x),
        startPoint.y + keyframeProgressY * (endPoint.y - startPoint.y));
    return tempPoint;
  }
}
