package com.pelmebex.alib.common;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * MIUI detection and its own dark status bar text switch.
 */
public class AndroidRomUtil {

    public static boolean isMIUI() {
        try {
            String name = RefInvoke.invokeStaticMethod(Class.forName("android.os.SystemProperties"), "get",
                    new Class[]{String.class}, new Object[]{"ro.miui.ui.version.name"});
            return name != null && !name.isEmpty();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** MIUI before Android 6 reads dark status bar text from its own window flag. */
    public static void changeMiuiStatus(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            Method set = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            set.invoke(window, dark ? flag : 0, flag);
        } catch (Exception ignored) {
        }
    }
}
