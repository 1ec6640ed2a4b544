/*
 * Gson turns an instance into an object with one key, vehicleType, holding the type's JSON fields;
 * its transient flags are left out.
 */
package net.telvelor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of vehicle/add.
 */
public class VehicleTypeSend {

    @SerializedName("vehicleType")
    @Expose
    private VehicleTypeModel vehicleType;

    public VehicleTypeSend(VehicleTypeModel vehicleType) {
        this.vehicleType = vehicleType;
    }
}
