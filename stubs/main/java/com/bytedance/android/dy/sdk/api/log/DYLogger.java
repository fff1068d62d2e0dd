// Stand-in for the DouYin video SDK: its log.
package com.bytedance.android.dy.sdk.api.log;

import android.util.Log;

public class DYLogger {
    private static final String TAG = "DYLogger";

    public static void d(String... msg) {
        Log.d(TAG, String.join("", msg));
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
