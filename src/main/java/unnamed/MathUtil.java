package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic for display values: divisions and roundings done in BigDecimal, so that
 * 2340 / 1000 at two places is exactly 2.34.
 */
public class MathUtil {

    private static final int DIV_SCALE = 10;

    private static double scale(double value, int scale, RoundingMode mode) {
        return BigDecimal.valueOf(value).setScale(scale, mode).doubleValue();
    }

    private static double divide(double a, double b, int scale, RoundingMode mode) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, mode).doubleValue();
    }

    public static double divide(double a, double b) {
        return divide(a, b, DIV_SCALE, RoundingMode.HALF_UP);
    }

    public static double div(double a, double b) {
        return divide(a, b);
    }

    /** a / b rounded half up to scale places. */
    public static double divide(double a, double b, int scale) {
        return divide(a, b, scale, RoundingMode.HALF_UP);
    }

    public static double divideRound(double a, double b, int scale) {
        return divide(a, b, scale);
    }

    public static double divideRounded(double a, double b, int scale) {
        return divide(a, b, scale);
    }

    public static double round(double a, double b, int scale) {
        return divide(a, b, scale);
    }

    public static double roundTo(double a, double b, int scale) {
        return divide(a, b, scale);
    }

    /** a / b cut (not rounded) to scale places. */
    public static double divideTruncate(double a, double b, int scale) {
        return divide(a, b, scale, RoundingMode.DOWN);
    }

    public static double divideFloor(double a, double b) {
        return Math.floor(divide(a, b));
    }

    public static double round(double value, int scale) {
        return scale(value, scale, RoundingMode.HALF_UP);
    }

    public static double roundTo(double value, int scale) {
        return round(value, scale);
    }

    public static double setScale(double value, int scale) {
        return round(value, scale);
    }

    public static double ceil(double value, int scale) {
        return scale(value, scale, RoundingMode.CEILING);
    }

    public static double floor(double value, int scale) {
        return scale(value, scale, RoundingMode.FLOOR);
    }

    /** The value rounded half up to scale places, as plain text: 25.0 at scale 0 gives "25". */
    public static String formatDecimal(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
