package com.huawei.agconnect.common.api;

// Stand-in for AGConnect's BaseRequest (Huawei's SDK, from its own repository): the SDK name and
// version every request carries.
public class BaseRequest {
    private String sdkServiceName;
    private String sdkVersion;

    public void setSdkServiceName(String sdkServiceName) {
        this.sdkServiceName = sdkServiceName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
