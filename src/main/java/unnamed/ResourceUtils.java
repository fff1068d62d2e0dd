/*
 * Static shortcuts for resources, colors, drawables, inflation and view measuring. All of them
 * resolve through the application instance from App.getInstance, so that instance must exist
 * before first use.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import com.ixrinex.running.main.App;

public class ResourceUtils {
    public static int dpToPx(float dp) {
        // Adds 0.5 before truncating so the result rounds: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(ResourceUtils.getContext(), colorId);
    }

    public static int getDimensionPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public static void calcViewMeasure(View view) {
        // Width is unbounded and height is at most 536,870,911 px, so after measure the view's
        // measured size is whatever its content asks for.
        int width = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST);
        view.measure(width, height);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getStringById(int resId) {
        return getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static View inflateView(int layoutId) {
        // With a null root the view is not attached, and its root layout attributes get no parent
        // params.
        return View.inflate(getContext(), layoutId, null);
    }

    public static View inflate(int layoutId) {
        return inflateView(layoutId);
    }

    public static Context getContext() {
        return App.getInstance();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static void removeSelfFromParent(View view) {
        // Does nothing for a null view, a view with no parent, or a parent that is not a
        // ViewGroup.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    group.removeView(view);
                }
            }
        }
    }


}
