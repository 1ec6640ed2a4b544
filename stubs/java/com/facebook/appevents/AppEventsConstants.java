package com.facebook.appevents;

// Stand-in for Facebook's AppEventsConstants (ads analytics service, not reachable here).
public final class AppEventsConstants {
    public static final String EVENT_NAME_INITIATED_CHECKOUT = "fb_mobile_initiated_checkout";

    private AppEventsConstants() {
    }
}
