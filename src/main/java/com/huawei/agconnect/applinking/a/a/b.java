package com.huawei.agconnect.applinking.a.a;

/**
 * One row of the app gallery's referrer data for this app (see a.a(Context)): the referrer text,
 * which carries the agc_click_id parameter, three time values and two more text columns, in the
 * order a passes the cursor columns (0, 1, 3, 2, 4, 5). Only the referrer is read.
 */
class b {
    private final String referrer;
    private final long time1;
    private final long time2;
    private final long time3;
    private final String extra1;
    private final String extra2;

    b(String referrer, long time1, long time2, long time3, String extra1, String extra2) {
        this.referrer = referrer;
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    /**
     * The referrer text; e parses agc_click_id out of it with f.b.
     */
    String a() {
        return referrer;
    }
}
