/*
 * Describes one request to a fixed gateway endpoint: the @Url constant gives the address, and each
 * @Field annotation names the key its field is sent under. The constructor tags every request with
 * the SDK service name and version. Callers fill in the long URL, link info, suffix length and
 * expiry through the setters.
 */
package com.huawei.agconnect.applinking.a.c;

import com.huawei.agconnect.common.api.BaseRequest;
import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Url;

public class f extends BaseRequest {
    @Url
    public static final String URL = "http://localhost/agc/apigw/dlm/dlm-service/v2/usage/links";
    @Field("expireTime")
    private Long expireTime;
    @Field("linkInfo")
    private k linkInfoData;
    @Field("longUrl")
    private String longUrl;
    @Field("suffixLength")
    private String suffixLength;

    public f() {
        setSdkServiceName("agconnect-applinking");
        setSdkVersion("1.5.2.300");
    }

    public Long getExpireTime() {
        return this.expireTime;
    }

    public k getLinkInfoData() {
        return this.linkInfoData;
    }

    public String getLongUrl() {
        return this.longUrl;
    }

    public String getSuffixLength() {
        return this.suffixLength;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setLinkInfoData(k linkInfoData) {
        this.linkInfoData = linkInfoData;
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public void setSuffixLength(String suffixLength) {
        this.suffixLength = suffixLength;
    }
}
