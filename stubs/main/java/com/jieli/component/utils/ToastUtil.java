// Stand-in for the JieLi component library's toast helper: it keeps the context and shows plain toasts.
package com.jieli.component.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showToastShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
