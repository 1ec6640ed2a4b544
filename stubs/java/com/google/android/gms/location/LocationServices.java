package com.google.android.gms.location;

import android.content.Context;

// Stand-in for Google's fused location services (they need Google Play services): clients that
// hand on to the platform LocationManager.
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
