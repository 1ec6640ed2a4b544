package net.telvelor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body and reply of device/add.
 */
public class AddDeviceModel {

    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("osVersion")
    @Expose
    private String osVersion;
    /**
     * Push token, may be null.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("type")
    @Expose
    private String type;

    public AddDeviceModel() {
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
