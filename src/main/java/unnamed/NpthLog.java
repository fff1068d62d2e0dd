/*
 * Writes warnings, info messages and errors under the "npth" tag, but only when NpthConfig reports
 * debug mode; otherwise each call does nothing.
 */
package unnamed;

import android.util.Log;

/**
 * 输出log信息
 */
public final class NpthLog {

    public static void logWarning(Throwable t) {
        if (NpthConfig.getInstance().isDebug()) {
            Log.w("npth", "NPTH Catch Error", t);
        }
    }

    public static void logInfo(String msg) {
        if (NpthConfig.getInstance().isDebug()) {
            Log.i("npth", msg);
        }
    }

    public static void logError(Throwable throwable) {
        if (NpthConfig.getInstance().isDebug()) {
            Log.e("npth", "NPTH Catch Error", throwable);
        }
    }
}
