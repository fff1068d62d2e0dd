/*
 * Static helpers for device and JSON data: OS version text, shallow JSON copying with an encoded
 * "oaid" entry, quietly ending SQLite transactions and closing streams, and checks on
 * identifier-like strings. The JSON and transaction helpers send failures to ErrorReporter instead
 * of throwing them.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtils2 {
    public static String cachedValue;

    public static String getSystemVersion() {
        String str = Build.VERSION.RELEASE;
        // A release without a dot gets ".0" appended, so "10" becomes "10.0"; "8.1" and null pass
        // through unchanged.
        return (str == null || str.contains(".")) ? str : str + ".0";
    }

    public static JSONObject copyWithEncodedOaid(JSONObject source) {
        if (source == null) {
            return null;
        }
        JSONObject copy = new JSONObject();
        // The copy is shallow: nested objects are shared with source, but replacing "oaid" in the
        // copy leaves source untouched.
        mergeJson(copy, source);
        try {
            String encoded = OaidEncoder.encode(copy.optJSONObject("oaid"));
            // The encoded string replaces the nested object only when it is non-empty; on any
            // exception the copy is still returned with its original "oaid".
            if (!TextUtils.isEmpty(encoded)) {
                copy.put("oaid", encoded);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return copy;
    }

    public static JSONObject mergeJson(JSONObject target, JSONObject source) {
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys already in target are overwritten; a JSONException stops the merge partway,
                // leaving the keys copied so far in place.
                target.put(key, source.opt(key));
            }
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        return target;
    }

    public static void endTransactionSafely(SQLiteDatabase database) {
        if (database != null) {
            try {
                database.endTransaction();
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    // True when the value is set and is not made only of '0' characters.
    public static boolean isNonZeroValue(String str) {
        // Also false for "unknown" and "null" in any letter case; for example "0000" gives false
        // and "00a0" gives true.
        if (TextUtils.isEmpty(str) || "unknown".equalsIgnoreCase(str) || "Null".equalsIgnoreCase(str)) {
            return false;
        }
        boolean z = true;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '0') {
                z = false;
            }
        }
        return !z;
    }

    public static boolean equalsOrBothEmpty(String str, String str2) {
        // null and "" count as equal.
        return (TextUtils.isEmpty(str) && TextUtils.isEmpty(str2)) || (str != null && str.equals(str2));
    }

    public static boolean isHexIdentifier(String str) {
        int length = str != null ? str.length() : 0;
        // Requires 13 to 128 characters, each a hex digit of either case or '-'; null counts as
        // length 0 and fails.
        if (length < 13 || length > 128) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if ((charAt < '0' || charAt > '9') && ((charAt < 'a' || charAt > 'f') && ((charAt < 'A' || charAt > 'F') && charAt != '-'))) {
                return false;
            }
        }
        return true;
    }
}
