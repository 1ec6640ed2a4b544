package net.telvelor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of user/login.
 */
public class LoginModel {

    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("timezone")
    @Expose
    private String timezone;

    public LoginModel(String phone, String uid, String countryCode, String locale, String timezone) {
        this.phone = phone;
        this.uid = uid;
        this.countryCode = countryCode;
        this.locale = locale;
        this.timezone = timezone;
    }
}
