/*
 * Holds ScanPoint keyframes; dq() builds a new ShapeInterpolator from a on each call.
 */
package unnamed;

import java.util.List;

public class ValueAnimationTrack extends bf5<ScanPoint, ScanPoint> {

    public ValueAnimationTrack(List<lx4<ScanPoint>> keyframes) {
        super(keyframes);
    }

    @Override
    public ix4<ScanPoint, ScanPoint> dq() {
        return new ShapeInterpolator(a);
    }
}
