/*
 * Adds set-named writers that pass the context, key and value straight to the inherited put
 * methods.
 */
package unnamed;

import android.content.Context;

import com.tool.library.PreferencesUtils;

/**
 * SettingsStore's storage: the library's preference reads, with writes named set*.
 */
public class SpUtil extends PreferencesUtils {

    /**
     * Adds no conversion or defaults; any failure is whatever the inherited put does.
     */
    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void setInt(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void setLong(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void setString(Context context, String key, String value) {
        putString(context, key, value);
    }
}
