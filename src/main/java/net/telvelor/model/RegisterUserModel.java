package net.telvelor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of user/register. Parcelable only (not Serializable), so Intent.putExtra is unambiguous.
 */
public class RegisterUserModel implements Parcelable {

    public static final Creator<RegisterUserModel> CREATOR = new Creator<RegisterUserModel>() {
        @Override
        public RegisterUserModel createFromParcel(Parcel in) {
            return new RegisterUserModel(in);
        }

        @Override
        public RegisterUserModel[] newArray(int size) {
            return new RegisterUserModel[size];
        }
    };

    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("verificationId")
    @Expose
    private int verificationId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    /**
     * 7, 14 or 30 days, or null for no reminder.
     */
    @SerializedName("reminderPeriod")
    @Expose
    private Integer reminderPeriod;
    /**
     * "dd.MM.yyyy.", may be null.
     */
    @SerializedName("lastRegistration")
    @Expose
    private String lastRegistration;

    public RegisterUserModel(String phone, int verificationId, String email, String fullName,
                             String countryCode, String locale, String timezone) {
        this.phone = phone;
        this.verificationId = verificationId;
        this.email = email;
        this.fullName = fullName;
        this.countryCode = countryCode;
        this.locale = locale;
        this.timezone = timezone;
    }

    /**
     * Reads in the order writeToParcel writes: phone, verificationId, email, fullName,
     * countryCode, locale, timezone, reminderPeriod, lastRegistration.
     */
    protected RegisterUserModel(Parcel in) {
        phone = in.readString();
        verificationId = in.readInt();
        email = in.readString();
        fullName = in.readString();
        countryCode = in.readString();
        locale = in.readString();
        timezone = in.readString();
        reminderPeriod = (Integer) in.readValue(Integer.class.getClassLoader());
        lastRegistration = in.readString();
    }

    public void setReminderPeriod(Integer reminderPeriod) {
        this.reminderPeriod = reminderPeriod;
    }

    public void setLastRegistration(String lastRegistration) {
        this.lastRegistration = lastRegistration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeInt(verificationId);
        dest.writeString(email);
        dest.writeString(fullName);
        dest.writeString(countryCode);
        dest.writeString(locale);
        dest.writeString(timezone);
        dest.writeValue(reminderPeriod);
        dest.writeString(lastRegistration);
    }
}
