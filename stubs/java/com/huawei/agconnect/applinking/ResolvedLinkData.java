package com.huawei.agconnect.applinking;

import android.net.Uri;

// Stand-in for AGConnect App Linking's ResolvedLinkData (Huawei's SDK, from its own repository):
// the deep link an app link resolved to.
public class ResolvedLinkData {
    private final Uri deepLink;

    ResolvedLinkData(Uri deepLink) {
        this.deepLink = deepLink;
    }

    public Uri getDeepLink() {
        return deepLink;
    }
}
