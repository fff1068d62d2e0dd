package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * The look of a ToastUtils2 toast; the builder gives the plain dark toast at the bottom.
 */
public class ToastConfig {

    public enum ToastPosition {
        BOTTOM, CENTRE
    }

    public ToastPosition position = ToastPosition.BOTTOM;
    public int textColor = Color.WHITE;
    public int backgroundColor = 0xCC000000;
    public float cornerRadius = 6;
    public Drawable icon;
    public int strokeColor = Color.TRANSPARENT;
    public float strokeWidth = 0;

    public static class ToastConfigBuilder {
        public ToastConfig build() {
            return new ToastConfig();
        }
    }
}
