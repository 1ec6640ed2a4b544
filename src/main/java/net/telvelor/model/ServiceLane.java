package net.telvelor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceLane implements Parcelable {

    public static final Creator<ServiceLane> CREATOR = new Creator<ServiceLane>() {
        @Override
        public ServiceLane createFromParcel(Parcel in) {
            return new ServiceLane(in);
        }

        @Override
        public ServiceLane[] newArray(int size) {
            return new ServiceLane[size];
        }
    };

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * ISO days of the week, 1 = Monday .. 7 = Sunday.
     */
    @SerializedName("workingDays")
    @Expose
    private List<Integer> workingDays;

    public ServiceLane() {
    }

    /**
     * Reads in the order writeToParcel writes: id, name, workingDays.
     */
    @SuppressWarnings("unchecked")
    protected ServiceLane(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        workingDays = in.readArrayList(Integer.class.getClassLoader());
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getWorkingDays() {
        return workingDays;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeList(workingDays);
    }
}
