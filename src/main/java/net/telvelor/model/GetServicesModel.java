package net.telvelor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of service/get: the places within distance metres of lat/lng, less the ids in
 * skipPlaceIds (places the map already shows).
 */
public class GetServicesModel {

    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;
    @SerializedName("distance")
    @Expose
    private int distance;
    @SerializedName("skipPlaceIds")
    @Expose
    private ArrayList<Integer> skipPlaceIds;

    public GetServicesModel(double lat, double lng, int distance, ArrayList<Integer> skipPlaceIds) {
        this.lat = lat;
        this.lng = lng;
        this.distance = distance;
        this.skipPlaceIds = skipPlaceIds;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setSkipPlaceIds(ArrayList<Integer> skipPlaceIds) {
        this.skipPlaceIds = skipPlaceIds;
    }
}
