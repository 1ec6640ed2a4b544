package com.google.android.gms.location;

// Stand-in for Google's LocationSettingsResponse (fused location needs Google Play services): the
// answer of a settings check that passed.
public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
