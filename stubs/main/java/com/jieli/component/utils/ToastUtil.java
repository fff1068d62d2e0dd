// Stand-in for the JieLi component library's toast helper; the app only hands it the context.
package com.jieli.component.utils;

import android.content.Context;

public class ToastUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
