/*
 * Static helpers only; the private constructor prevents instances.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Small helpers on the app's package and on strings.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * The distribution channel, from the manifest's meta-data "CHANNEL"; "" when it has none.
     */
    public static String getChannel(Context context) {
        // A missing package and missing meta-data both give an empty string, so getChannel never
        // returns null.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String channel = metaData == null ? null : metaData.getString("CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * versionName is null when the manifest declares none; only a missing package gives an empty
     * string here.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Null and zero-length text count as empty, but whitespace-only text does not.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Any other object counts as empty only when it is null, so an empty collection or array does
     * not. An argument whose static type is String goes to the CharSequence overload.
     */
    public static boolean isEmpty(Object object) {
        return object == null;
    }
}
