/*
 * Holds a list of VehicleTypeModel objects alongside an Error. The list passed in is kept as the
 * same object, so later changes to that list show through getVehicleTypeModels.
 */
package net.telvelor.events;

import java.util.ArrayList;

import net.telvelor.model.Error;
import net.telvelor.model.VehicleTypeModel;

public class AllVehicleEvent {

    private ArrayList<VehicleTypeModel> vehicleTypeModels;
    /**
     * Stored beside the list with no link between them, so callers read each one separately.
     */
    private Error error;

    public AllVehicleEvent(ArrayList<VehicleTypeModel> vehicleTypeModels, Error error) {
        this.vehicleTypeModels = vehicleTypeModels;
        this.error = error;
    }

    public ArrayList<VehicleTypeModel> getVehicleTypeModels() {
        return vehicleTypeModels;
    }

    public void setVehicleTypeModels(ArrayList<VehicleTypeModel> vehicleTypeModels) {
        this.vehicleTypeModels = vehicleTypeModels;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
