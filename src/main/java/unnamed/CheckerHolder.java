package unnamed;

import android.content.Context;

import java.io.UnsupportedEncodingException;

/**
 * Holds the checker used by isAllowed; a custom one can be installed once.
 */
public final class CheckerHolder {
    /**
     * Until a custom checker is installed, isAllowed always returns false.
     */
    public static Checker checker = new DefaultChecker();
    public static boolean installed;

    /**
     * Only the first call takes effect. A null argument keeps the default checker but still uses
     * up the single install.
     */
    public static void install(Checker checker) {
        if (installed) {
            return;
        }
        if (checker != null) {
            CheckerHolder.checker = checker;
        }
        installed = true;
    }

    public static boolean isAllowed(Context context) {
        return checker.isAllowed(context);
    }

    public static class DefaultChecker implements Checker {
        @Override
        public boolean isAllowed(Context context) {
            return false;
        }
    }

    /**
     * Returns null, not an empty array, for null or empty input. The fallback encodes with the
     * platform default charset.
     */
    public static byte[] toUtf8Bytes(String str) {
        byte[] data = null;
        try {
            if (str != null && str.length() > 0) {
                data = str.getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            data = str.getBytes();
        }
        return data;
    }

    public interface Checker {
        boolean isAllowed(Context context);
    }
}
