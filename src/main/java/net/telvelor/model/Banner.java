package net.telvelor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner implements Parcelable {

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * An absolute url, or a path relative to the storage root.
     */
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The page a click opens, may be null.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public Banner() {
    }

    protected Banner(Parcel in) {
        id = in.readInt();
        image = in.readString();
        url = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(image);
        dest.writeString(url);
    }
}
