package com.lanmelor.start;

import android.util.Log;

/**
 * The ad wrapper's log, off unless the host turns it on.
 */
public class LanmeLorLogUtil {
    private static boolean ENABLE_LOGCAT;

    public static void setENABLE_LOGCAT(boolean enable) {
        ENABLE_LOGCAT = enable;
    }

    public static void d(String tag, String msg) {
        if (ENABLE_LOGCAT) Log.d(tag, msg);
    }
}
