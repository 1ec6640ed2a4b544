package net.telvelor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The company that runs a service place (ServicePlaceModel.getCompany()).
 */
public class Company implements Parcelable {

    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Image url, may be null.
     */
    @SerializedName("icon")
    @Expose
    private String icon;

    public Company() {
    }

    protected Company(Parcel in) {
        name = in.readString();
        icon = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
    }
}
