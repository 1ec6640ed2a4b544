package com.google.android.gms.location;

import android.location.Location;

// Stand-in for Google's LocationResult (fused location needs Google Play services): one fix.
public final class LocationResult {
    private final Location location;

    LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
