package com.google.android.gms.maps.model;

import java.util.Arrays;

// Stand-in for Google Maps' LatLng (the maps library needs Google Play services): a point in
// degrees, binary compatible with android-maps-utils' use (ctor (double, double), public fields).
public final class LatLng {
    public final double latitude;
    public final double longitude;

    /** Clamps the latitude to [-90, 90] and wraps the longitude into [-180, 180). */
    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = -180 <= longitude && longitude < 180 ? longitude : ((longitude - 180) % 360 + 360) % 360 - 180;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new double[]{latitude, longitude});
    }
}
