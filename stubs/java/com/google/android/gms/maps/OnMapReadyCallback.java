package com.google.android.gms.maps;

// Stand-in for Google Maps' OnMapReadyCallback (the renderer needs Google Play services).
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
