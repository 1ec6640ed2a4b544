package com.google.android.gms.location;

// Stand-in for Google's LocationRequest (fused location needs Google Play services): the wanted
// update pace and priority.
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval;
    /** Unset, the interval alone sets the pace. */
    long fastestInterval = Long.MAX_VALUE;
    int priority;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
