/*
 * Divides pixels by display density: 3 px at density 1.5 gives 2.
 */
package unnamed;

import android.content.Context;

public class DensityUtils {

    public static float pxToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
