// Stand-in for com.tool.library.LocationUtil: location updates from the best enabled provider.
package com.tool.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationUtil {

    public interface OnLocationChangeListener {
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    private static LocationManager manager;
    private static LocationListener listener;

    /**
     * Reports the provider's last known fix at once, then each new fix; false when no provider is
     * enabled. Needs a location permission.
     */
    @SuppressLint("MissingPermission")
    public static boolean register(Context context, long minTime, long minDistance, OnLocationChangeListener callback) {
        unregister();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        String provider = manager.getBestProvider(criteria, true);
        if (provider == null) {
            return false;
        }
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            callback.getLastKnownLocation(last);
        }
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                callback.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        manager.requestLocationUpdates(provider, minTime, minDistance, listener);
        return true;
    }

    public static void unregister() {
        if (manager != null && listener != null) {
            manager.removeUpdates(listener);
        }
        listener = null;
    }
}
