package unnamed;

/**
 * The log under the name the watch link uses.
 */
public final class LogUtil extends Logger {

    public static void debug(String msg) {
        d("LogUtil", msg);
    }
}
