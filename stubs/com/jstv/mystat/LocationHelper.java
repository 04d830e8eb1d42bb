package com.jstv.mystat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/** Stand-in for the jstv statistics SDK's location helper: the platform's last known location, if the app may read it. */
public class LocationHelper {
    public static LocationHelper instance;

    /** {longitude, latitude}, or null without permission or a known location. */
    public double[] getLocation(Context context) {
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) return new double[]{location.getLongitude(), location.getLatitude()};
        }
        return null;
    }
}
