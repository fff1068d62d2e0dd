package unnamed;

import android.content.Context;
import android.location.LocationManager;

/**
 * Checks the phone's state that a Bluetooth LE scan needs.
 */
public class BluetoothUtils {

    /**
     * The scan finds nothing while location services are off.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
