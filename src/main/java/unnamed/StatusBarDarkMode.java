/*
 * Switches the status bar to dark icons, trying two vendor-specific mechanisms by reflection
 * before the standard system UI flag. setDarkStatusBar returns the path that succeeded: 1 for the
 * window's extra-flags method, 2 for the private flag field in LayoutParams, 3 for the platform
 * fallback. Each vendor attempt catches every exception and returns false, so on devices without
 * those hidden members the next path runs.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarDarkMode {

    public static boolean setMeizuDarkStatusBar(Window window, boolean darkIcon) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Field darkStatusBar = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field statusBar = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkStatusBar.setAccessible(true);
            statusBar.setAccessible(true);
            // The constant is static, so it is read with a null target; the instance bit field is
            // then set or cleared, and setAttributes is needed for the window to apply the changed
            // params.
            int value = darkStatusBar.getInt(null);
            int oldStatus = statusBar.getInt(layoutParams);
            if (darkIcon) {
                oldStatus |= value;
            } else {
                oldStatus &= ~value;
            }
            statusBar.setInt(layoutParams, oldStatus);
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    public static boolean setMiuiDarkStatusBar(Activity activity, boolean darkIcon) {
        // Only a null window is handled; the activity itself must be non-null.
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        Class<? extends Window> clazz = window.getClass();
        Class<?> layoutParamsClass;
        try {
            layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // getInt on a static field ignores its object argument.
            int darkBarFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            // Both branches pass the same flag as the second argument; the first is that flag to
            // turn it on or 0 to turn it off.
            if (darkIcon) {
                setExtraFlags.invoke(window, darkBarFlag, darkBarFlag);
            } else {
                setExtraFlags.invoke(window, 0, darkBarFlag);
            }
        } catch (Exception e) {
            return false;
        }
        // The standard flags are applied as well, and their failure is ignored, so the return
        // value depends only on the reflective step above.
        try {
            if (darkIcon) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        } catch (Exception e) {

        }
        return true;
    }


    public static int setDarkStatusBar(Activity activity) {
        if (setMiuiDarkStatusBar(activity, true)) {
            return 1;
        }
        if (setMeizuDarkStatusBar(activity.getWindow(), true)) {
            return 2;
        }
        // The fallback adds the layout flags so content draws under the status bar with stable
        // insets.
        int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        activity.getWindow().getDecorView().setSystemUiVisibility(flag);
        return 3;
    }
}
