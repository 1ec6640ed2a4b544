/*
 * Describes one vehicle as Gson reads and writes it under its JSON keys, with its type nested as a
 * VehicleTypeModel, and lets it travel in a Parcel. The Parcel constructor reads fields in the
 * order writeToParcel writes them, and the nested type is written as a Parcelable of its own, so
 * that class's field order matters here too.
 */
package net.telvelor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleModel implements Parcelable {

    public static final Creator<VehicleModel> CREATOR = new Creator<VehicleModel>() {
        @Override
        public VehicleModel createFromParcel(Parcel in) {
            return new VehicleModel(in);
        }

        @Override
        public VehicleModel[] newArray(int size) {
            return new VehicleModel[size];
        }
    };

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("vehicleType")
    @Expose
    private VehicleTypeModel vehicleType;
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("registrationDate")
    @Expose
    private String registrationDate;
    @SerializedName("licencePlate")
    @Expose
    private String licencePlate;

    public VehicleModel() {
    }

    /**
     * Reads in the order writeToParcel writes: id, vehicleType, make, model, registrationDate,
     * licencePlate.
     */
    protected VehicleModel(Parcel in) {
        // id is a nullable Integer, so it goes through readValue and may come back null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        // The class loader lets the Parcel find VehicleTypeModel's CREATOR; a type written as null
        // reads back as null.
        vehicleType = in.readParcelable(VehicleTypeModel.class.getClassLoader());
        make = in.readString();
        model = in.readString();
        registrationDate = in.readString();
        licencePlate = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public VehicleTypeModel getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleTypeModel vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setLicencePlate(String licencePlate) {
        this.licencePlate = licencePlate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Paired with readValue; a plain writeInt would throw on a null id.
        dest.writeValue(id);
        // Passes the caller's flags on to the nested type, which writes its id, name and icon
        // only.
        dest.writeParcelable(vehicleType, flags);
        dest.writeString(make);
        dest.writeString(model);
        dest.writeString(registrationDate);
        dest.writeString(licencePlate);
    }
}
