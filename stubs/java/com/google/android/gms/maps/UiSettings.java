package com.google.android.gms.maps;

// Stand-in for Google Maps' UiSettings (the renderer needs Google Play services): keeps the flag.
public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
