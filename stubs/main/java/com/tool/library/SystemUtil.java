// Stand-in for com.tool.library.SystemUtil: the phone's language and an id for it.
package com.tool.library;

import android.content.res.Resources;

import java.util.Locale;
import java.util.UUID;

public class SystemUtil {

    private static long deviceId;

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** The locale chosen in the phone's settings. */
    public static Locale getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** A 48-bit id of this phone, fixed for the life of the process. */
    public static synchronized long getDeviceId() {
        if (deviceId == 0) {
            deviceId = UUID.randomUUID().getMostSignificantBits() & 0xFFFFFFFFFFFFL;
        }
        return deviceId;
    }
}
