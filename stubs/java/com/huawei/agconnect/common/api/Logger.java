package com.huawei.agconnect.common.api;

import android.util.Log;

// Stand-in for AGConnect's Logger (Huawei's SDK, from its own repository): android.util.Log.
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
