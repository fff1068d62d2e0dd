/*
 * Blends two packed ARGB colours in linear light. blend unpacks each channel, converts red, green
 * and blue from sRGB to linear with srgbToLinear, interpolates them by t, and converts back with
 * linearToSrgb. Alpha is interpolated directly, with no conversion.
 */
package unnamed;

public class ColorUtils {

    public static float srgbToLinear(float c) {
        // 将sRGB颜色分量转换为线性颜色
        return c <= 0.04045f ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4f);
    }

    public static float linearToSrgb(float c) {
        // 将线性颜色分量转换为sRGB颜色
        return c <= 0.0031308f ? c * 12.92f : (float) (1.055f * Math.pow(c, 1 / 2.4f) - 0.055f);
    }

    public static int blend(float t, int from, int to) {
        // Equal colours come back unchanged, skipping the float round trip.
        if (from == to) {
            return from;
        }
        float fromA = ((from >> 24) & 0xff) / 255f;
        float fromR = srgbToLinear(((from >> 16) & 0xff) / 255f);
        float fromG = srgbToLinear(((from >> 8) & 0xff) / 255f);
        float fromB = srgbToLinear(((from) & 0xff) / 255f);
        float toA = ((to >> 24) & 0xff) / 255f;

        float toR = srgbToLinear(((to >> 16) & 0xff) / 255f);
        float toG = srgbToLinear(((to >> 8) & 0xff) / 255f);
        float toB = srgbToLinear(((to) & 0xff) / 255f);

        // For example, black 0xFF000000 to white 0xFFFFFFFF at t = 0.5 gives linear 0.5 per
        // channel. linearToSrgb maps that to about 0.7354, and 0.7354 × 255 ≈ 187.52 rounds to
        // 188, so the result is 0xFFBCBCBC rather than the plain sRGB midpoint 0xFF808080.
        fromR += (toR - fromR) * t;
        fromG += (toG - fromG) * t;
        fromB += (toB - fromB) * t;

        toA = (fromA + (toA - fromA) * t)*255f;
        toR = linearToSrgb(fromR)*255f;
        toG = linearToSrgb(fromG)*255f;
        toB = linearToSrgb(fromB)*255f;

        return Math.round(toA) << 24 | Math.round(toR) << 16 | Math.round(toG) << 8 | Math.round(toB);
    }
}
