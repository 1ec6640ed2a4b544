package net.telvelor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServicePlaceModel implements Parcelable {

    public static final Creator<ServicePlaceModel> CREATOR = new Creator<ServicePlaceModel>() {
        @Override
        public ServicePlaceModel createFromParcel(Parcel in) {
            return new ServicePlaceModel(in);
        }

        @Override
        public ServicePlaceModel[] newArray(int size) {
            return new ServicePlaceModel[size];
        }
    };

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("company")
    @Expose
    private Company company;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * May be null; callers then show a default price.
     */
    @SerializedName("price")
    @Expose
    private Price price;
    /**
     * ISO days of the week, 1 = Monday .. 7 = Sunday.
     */
    @SerializedName("workingDays")
    @Expose
    private List<Integer> workingDays;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;

    public ServicePlaceModel() {
    }

    /**
     * Reads in the order writeToParcel writes: id, company, address, price, workingDays, lat, lng.
     */
    @SuppressWarnings("unchecked")
    protected ServicePlaceModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        company = in.readParcelable(Company.class.getClassLoader());
        address = in.readString();
        price = in.readParcelable(Price.class.getClassLoader());
        workingDays = in.readArrayList(Integer.class.getClassLoader());
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Company getCompany() {
        return company;
    }

    public String getAddress() {
        return address;
    }

    public Price getPrice() {
        return price;
    }

    public List<Integer> getWorkingDays() {
        return workingDays;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeParcelable(company, flags);
        dest.writeString(address);
        dest.writeParcelable(price, flags);
        dest.writeList(workingDays);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }
}
