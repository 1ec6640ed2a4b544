package com.google.android.gms.maps.model;

import android.content.Context;

import java.util.Scanner;

// Stand-in for Google Maps' MapStyleOptions (the maps library needs Google Play services): the
// style JSON text.
public final class MapStyleOptions {
    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    /** Reads the raw resource's whole text as UTF-8. */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (Scanner scanner = new Scanner(context.getResources().openRawResource(resourceId), "UTF-8").useDelimiter("\\A")) {
            return new MapStyleOptions(scanner.hasNext() ? scanner.next() : "");
        }
    }
}
