// Stand-in for com.tool.library.Arith: exact decimal division and rounding through BigDecimal.
package com.tool.library;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Arith {

    private static double div(double a, double b, int scale, RoundingMode mode) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, mode).doubleValue();
    }

    private static double scale(double value, int scale, RoundingMode mode) {
        return BigDecimal.valueOf(value).setScale(scale, mode).doubleValue();
    }

    public static double div(double a, double b) {
        return div(a, b, 10);
    }

    public static double div(double a, double b, int scale) {
        return div(a, b, scale, RoundingMode.HALF_UP);
    }

    public static double divRoundDown(double a, double b, int scale) {
        return div(a, b, scale, RoundingMode.DOWN);
    }

    public static double round(double value, int scale) {
        return scale(value, scale, RoundingMode.HALF_UP);
    }

    public static double roundDown(double value, int scale) {
        return scale(value, scale, RoundingMode.DOWN);
    }

    public static double roundUp(double value, int scale) {
        return scale(value, scale, RoundingMode.UP);
    }
}
