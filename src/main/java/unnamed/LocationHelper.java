package unnamed;

import android.content.Context;

/**
 * The app's one location helper, made once location permission is granted.
 */
public class LocationHelper {
    private static LocationHelper instance;

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }
}
