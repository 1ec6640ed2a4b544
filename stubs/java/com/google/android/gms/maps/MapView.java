package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Stand-in for Google Maps' MapView (the renderer needs Google Play services): an empty frame that
// owns one in-memory GoogleMap and hands it out on the main looper.
public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to create: there is no renderer. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Nothing to resume: there is no renderer. */
    public void onResume() {
    }

    /** Nothing to pause: there is no renderer. */
    public void onPause() {
    }

    /** Drops the map, with its markers, circles and listeners. */
    public void onDestroy() {
        map = null;
    }

    /** Posts onMapReady on the main looper, always with this view's single map. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
