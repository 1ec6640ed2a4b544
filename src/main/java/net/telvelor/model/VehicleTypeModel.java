/*
 * Describes a vehicle type (id, name, icon) for Gson and for Parcels, plus two flags the screens
 * set that exist only in memory. Only the three JSON fields are parcelled, in the order id, name,
 * icon.
 */
package net.telvelor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleTypeModel implements Parcelable {

    public static final Creator<VehicleTypeModel> CREATOR = new Creator<VehicleTypeModel>() {
        @Override
        public VehicleTypeModel createFromParcel(Parcel in) {
            return new VehicleTypeModel(in);
        }

        @Override
        public VehicleTypeModel[] newArray(int size) {
            return new VehicleTypeModel[size];
        }
    };

    /**
     * A primitive, so a JSON reply without id leaves it 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Image url.
     */
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * UI state of the type lists: transient, so Gson neither reads nor writes it, and it is not
     * parcelled either.
     */
    private transient boolean selected;
    /**
     * Transient like selected: not sent, not received and not parcelled.
     */
    private transient boolean firstTime;

    public VehicleTypeModel() {
    }

    /**
     * Rebuilt objects start with selected and firstTime false, whatever the parcelled object held.
     */
    protected VehicleTypeModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor's reads.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
    }
}
