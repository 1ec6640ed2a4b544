/*
 * Chained setters collect the values that Marker's constructor copies; the anchor starts at (0.5,
 * 1).
 */
package com.google.android.gms.maps.model;

// Stand-in for Google Maps' MarkerOptions (the maps library needs Google Play services).
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    String title;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }
}
