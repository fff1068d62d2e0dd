package unnamed;

import android.content.res.Resources;

import java.util.Locale;

/**
 * The phone's clock and locale.
 */
public class ClockUtils {

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /** The locale the app runs in. */
    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /** The locale chosen in the phone's settings, whatever the app's own. */
    public static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static String getLanguage() {
        return getLocale().getLanguage();
    }

    public static String getCountry() {
        return getLocale().getCountry();
    }
}
