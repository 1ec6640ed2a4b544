package net.telvelor.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of verification/verify: the code the user typed for the given verification.
 */
public class CodeModel {

    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("verificationId")
    @Expose
    private int verificationId;
    @SerializedName("code")
    @Expose
    private String code;

    public CodeModel(String phone, int verificationId, String code) {
        this.phone = phone;
        this.verificationId = verificationId;
        this.code = code;
    }
}
