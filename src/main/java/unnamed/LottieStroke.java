package unnamed;

import android.graphics.Paint;

import java.util.List;

/**
 * Immutable description of a stroke: its animated properties plus cap, join and miter limit. The
 * dash pattern list is stored as passed.
 */
public class LottieStroke implements ShapeContentModel {

    public enum LineCap {
        BUTT,
        ROUND,
        UNKNOWN;

        /**
         * UNKNOWN has no case of its own and falls to the default, so it draws as SQUARE.
         */
        public Paint.Cap toPaintCap() {
            switch (this) {
                case BUTT:
                    return Paint.Cap.BUTT;
                case ROUND:
                    return Paint.Cap.ROUND;
                default:
                    return Paint.Cap.SQUARE;
            }
        }
    }


    public enum LineJoin {
        MITER,
        ROUND,
        BEVEL;

        /**
         * Every constant has a case, so null would be returned only for a constant added without
         * one.
         */
        public Paint.Join toPaintJoin() {
            switch (this) {
                case BEVEL:
                    return Paint.Join.BEVEL;
                case MITER:
                    return Paint.Join.MITER;
                case ROUND:
                    return Paint.Join.ROUND;
                default:
                    return null;
            }
        }
    }


    public final String name;
    public final FloatKeyframeAnimation opacity;
    public final List<FloatKeyframeAnimation> dashPattern;
    public final Endpoint color;
    public final IntegerKeyframeAnimation dashOffset;
    public final FloatKeyframeAnimation width;
    public final LineCap lineCap;
    public final LineJoin lineJoin;
    public final float miterLimit;
    public final boolean hidden;

    public LottieStroke(String name, FloatKeyframeAnimation opacity, List<FloatKeyframeAnimation> dashPattern, Endpoint color,
                          IntegerKeyframeAnimation dashOffset, FloatKeyframeAnimation width, LineCap lineCap,
                          LineJoin lineJoin, float miterLimit, boolean hidden) {
        this.name = name;
        this.opacity = opacity;
        this.dashPattern = dashPattern;
        this.color = color;
        this.dashOffset = dashOffset;
        this.width = width;
        this.lineCap = lineCap;
        this.lineJoin = lineJoin;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
    }

    /**
     * Builds the drawing content for this stroke; composition is not used here.
     */
    @Override
    public ShapeContent createContent(LottieDrawableHost drawable, com.bytedance.adsdk.lottie.a composition, AnimationLayer layer) {
        return new SolidColorLayer(drawable, layer, this);
    }

    public Endpoint getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public LineJoin getLineJoin() {
        return lineJoin;
    }

    public FloatKeyframeAnimation getOpacity() {
        return opacity;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public LineCap getLineCap() {
        return lineCap;
    }

    public boolean isHidden() {
        return hidden;
    }

    public IntegerKeyframeAnimation getDashOffset() {
        return dashOffset;
    }

    public FloatKeyframeAnimation getWidth() {
        return width;
    }

    public List<FloatKeyframeAnimation> getDashPattern() {
        return dashPattern;
    }
}
