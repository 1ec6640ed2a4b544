package com.google.android.gms.maps.model;

// Stand-in for Google Maps' VisibleRegion (the maps library needs Google Play services).
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
