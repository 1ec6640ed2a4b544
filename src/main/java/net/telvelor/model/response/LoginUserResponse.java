/*
 * Holds the reply to login or registration: a token string, the user, a banner list, a vehicle and
 * an appointment. Gson fills the fields from the JSON keys named in each annotation, and the
 * Parcelable methods let the object be passed between Android components. The Parcel constructor
 * must read fields in the same order writeToParcel writes them.
 */
package net.telvelor.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.telvelor.model.AppointmentModel;
import net.telvelor.model.Banner;
import net.telvelor.model.User;
import net.telvelor.model.VehicleModel;

public class LoginUserResponse implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel, so every unparcelled object goes
     * through the protected constructor.
     */
    public static final Creator<LoginUserResponse> CREATOR = new Creator<LoginUserResponse>() {
        @Override
        public LoginUserResponse createFromParcel(Parcel in) {
            return new LoginUserResponse(in);
        }

        @Override
        public LoginUserResponse[] newArray(int size) {
            return new LoginUserResponse[size];
        }
    };

    @SerializedName("jwt")
    @Expose
    private String jwt;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("banners")
    @Expose
    private ArrayList<Banner> banners;
    @SerializedName("vehicle")
    @Expose
    private VehicleModel vehicle;
    @SerializedName("appointment")
    @Expose
    private AppointmentModel appointment;

    /**
     * Leaves every field null until setters or deserialization fill it.
     */
    public LoginUserResponse() {
    }

    /**
     * Reads jwt, user, banners, vehicle, appointment in write order; any reordering here or in
     * writeToParcel shifts every later read onto the wrong data. A null banner list written by
     * writeTypedList comes back as null, not empty.
     */
    protected LoginUserResponse(Parcel in) {
        jwt = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
        banners = in.createTypedArrayList(Banner.CREATOR);
        vehicle = in.readParcelable(VehicleModel.class.getClassLoader());
        appointment = in.readParcelable(AppointmentModel.class.getClassLoader());
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public VehicleModel getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleModel vehicle) {
        this.vehicle = vehicle;
    }

    public AppointmentModel getAppointment() {
        return appointment;
    }

    public void setAppointment(AppointmentModel appointment) {
        this.appointment = appointment;
    }

    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<Banner> banners) {
        this.banners = banners;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jwt);
        dest.writeParcelable(user, flags);
        // Writes a typed list, so banners is read back with Banner.CREATOR rather than a class
        // loader.
        dest.writeTypedList(banners);
        dest.writeParcelable(vehicle, flags);
        dest.writeParcelable(appointment, flags);
    }
}
