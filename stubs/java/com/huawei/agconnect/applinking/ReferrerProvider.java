package com.huawei.agconnect.applinking;

import com.huawei.hmf.tasks.Task;

// Stand-in for AGConnect App Linking's ReferrerProvider (Huawei's SDK, from its own repository):
// an app's own source of the referrer text.
public interface ReferrerProvider {
    Task<String> getCustomReferrer();
}
