/*
 * Carries a user's account data in two forms: Gson maps each field to the JSON key in its
 * @SerializedName, and the Parcelable side lets a user pass between Android components.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order, and CREATOR
 * rebuilds a user through that constructor, so a new field must sit at the same position in both.
 * uid and admin have no setters, so only JSON or a Parcel gives them values.
 */
package net.telvelor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class User implements Parcelable {

    /**
     * Android's Parcel machinery finds this static field by name to rebuild users and arrays of
     * them; newArray only allocates, leaving each slot null.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("admin")
    @Expose
    private boolean admin;
    @SerializedName("newAppointmentNotification")
    @Expose
    private boolean newAppointmentNotification;
    @SerializedName("cancelAppointmentNotification")
    @Expose
    private boolean cancelAppointmentNotification;
    /**
     * Days (7, 14 or 30) before the registration expires; null means no reminder.
     */
    @SerializedName("reminderPeriod")
    @Expose
    private Integer reminderPeriod;
    /**
     * Date of the last vehicle registration as "dd.MM.yyyy.", may be null.
     */
    @SerializedName("lastRegistration")
    @Expose
    private String lastRegistration;
    @SerializedName("serviceLanes")
    @Expose
    private ArrayList<ServiceLane> serviceLanes;

    /**
     * Leaves every reference field null and every boolean false until Gson or the setters fill
     * them.
     */
    public User() {
    }

    /**
     * Reads in the order writeToParcel writes: uid, phone, fullName, email, admin,
     * newAppointmentNotification, cancelAppointmentNotification, reminderPeriod,
     * lastRegistration, serviceLanes.
     */
    protected User(Parcel in) {
        uid = in.readString();
        phone = in.readString();
        fullName = in.readString();
        email = in.readString();
        // A boolean travels as one byte, 1 or 0; any nonzero byte reads back as true.
        admin = in.readByte() != 0;
        newAppointmentNotification = in.readByte() != 0;
        cancelAppointmentNotification = in.readByte() != 0;
        // readValue returns the tagged value writeValue stored, so a null reminder period survives
        // the trip instead of turning into 0.
        reminderPeriod = (Integer) in.readValue(Integer.class.getClassLoader());
        lastRegistration = in.readString();
        // A null list written by writeTypedList reads back as null, not as an empty list.
        serviceLanes = in.createTypedArrayList(ServiceLane.CREATOR);
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isNewAppointmentNotification() {
        return newAppointmentNotification;
    }

    public void setNewAppointmentNotification(boolean newAppointmentNotification) {
        this.newAppointmentNotification = newAppointmentNotification;
    }

    public boolean isCancelAppointmentNotification() {
        return cancelAppointmentNotification;
    }

    public void setCancelAppointmentNotification(boolean cancelAppointmentNotification) {
        this.cancelAppointmentNotification = cancelAppointmentNotification;
    }

    public Integer getReminderPeriod() {
        return reminderPeriod;
    }

    public void setReminderPeriod(Integer reminderPeriod) {
        this.reminderPeriod = reminderPeriod;
    }

    public String getLastRegistration() {
        return lastRegistration;
    }

    public void setLastRegistration(String lastRegistration) {
        this.lastRegistration = lastRegistration;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show in this user.
     */
    public ArrayList<ServiceLane> getServiceLanes() {
        return serviceLanes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(phone);
        dest.writeString(fullName);
        dest.writeString(email);
        dest.writeByte((byte) (admin ? 1 : 0));
        dest.writeByte((byte) (newAppointmentNotification ? 1 : 0));
        dest.writeByte((byte) (cancelAppointmentNotification ? 1 : 0));
        // writeValue, unlike writeInt, records a type tag and accepts null, matching readValue on
        // the reading side.
        dest.writeValue(reminderPeriod);
        dest.writeString(lastRegistration);
        dest.writeTypedList(serviceLanes);
    }
}
