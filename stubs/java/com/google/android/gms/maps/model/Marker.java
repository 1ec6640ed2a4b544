package com.google.android.gms.maps.model;

import java.util.List;

// Stand-in for Google Maps' Marker (the maps library needs Google Play services): a marker's
// state in memory.
public final class Marker {
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private float anchorU;
    private float anchorV;
    private Object tag;
    private final List<Marker> map;

    /** A marker on the map whose markers are the given list. */
    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        title = options.title;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** Takes the marker off its map. */
    public void remove() {
        map.remove(this);
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }
}
