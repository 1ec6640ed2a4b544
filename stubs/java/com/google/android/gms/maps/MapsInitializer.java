package com.google.android.gms.maps;

import android.content.Context;

// Stand-in for Google Maps' MapsInitializer (the renderer needs Google Play services): there is
// no renderer or Play services client to load, so initializing always succeeds.
public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns 0, the success code of the real call. */
    public static int initialize(Context context) {
        return 0;
    }
}
