package net.telvelor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An appointment, and also the request body of the appointment queries (only some fields set).
 */
public class AppointmentModel implements Parcelable {

    public static final Creator<AppointmentModel> CREATOR = new Creator<AppointmentModel>() {
        @Override
        public AppointmentModel createFromParcel(Parcel in) {
            return new AppointmentModel(in);
        }

        @Override
        public AppointmentModel[] newArray(int size) {
            return new AppointmentModel[size];
        }
    };

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * "yyyy-MM-dd".
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * "HH:mm".
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("servicePlace")
    @Expose
    private ServicePlaceModel servicePlace;
    @SerializedName("serviceLaneId")
    @Expose
    private Integer serviceLaneId;
    @SerializedName("serviceLane")
    @Expose
    private ServiceLane serviceLane;
    /**
     * 1 booked, 3 cancelled, 20 done, -1 no appointment.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * "yyyy-MM-dd HH:mm".
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    public AppointmentModel() {
    }

    /**
     * Reads in the order writeToParcel writes: id, date, time, phone, fullName, servicePlace,
     * serviceLaneId, serviceLane, status, createdAt.
     */
    protected AppointmentModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        date = in.readString();
        time = in.readString();
        phone = in.readString();
        fullName = in.readString();
        servicePlace = in.readParcelable(ServicePlaceModel.class.getClassLoader());
        serviceLaneId = (Integer) in.readValue(Integer.class.getClassLoader());
        serviceLane = in.readParcelable(ServiceLane.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        createdAt = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public ServicePlaceModel getServicePlace() {
        return servicePlace;
    }

    public void setServicePlace(ServicePlaceModel servicePlace) {
        this.servicePlace = servicePlace;
    }

    public Integer getServiceLaneId() {
        return serviceLaneId;
    }

    public void setServiceLaneId(Integer serviceLaneId) {
        this.serviceLaneId = serviceLaneId;
    }

    public ServiceLane getServiceLane() {
        return serviceLane;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(phone);
        dest.writeString(fullName);
        dest.writeParcelable(servicePlace, flags);
        dest.writeValue(serviceLaneId);
        dest.writeParcelable(serviceLane, flags);
        dest.writeValue(status);
        dest.writeString(createdAt);
    }
}
