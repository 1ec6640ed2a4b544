package com.google.android.gms.maps.model;

// Stand-in for Google Maps' BitmapDescriptor (the maps library needs Google Play services): the
// drawable resource a marker is drawn with.
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
