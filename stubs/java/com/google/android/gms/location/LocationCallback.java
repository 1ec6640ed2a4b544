package com.google.android.gms.location;

// Stand-in for Google's LocationCallback (fused location needs Google Play services).
public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
