package unnamed;

import android.util.Log;

/**
 * The app's log calls, each level under the names its callers use.
 */
public class Logger {

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d("Logger", msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
