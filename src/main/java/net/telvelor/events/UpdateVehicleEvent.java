/*
 * Carries a VehicleModel and an Error side by side, with the same fields as AddVehicleEvent. Both
 * are set by the constructor, and each has a plain getter and setter.
 */
package net.telvelor.events;

import net.telvelor.model.Error;
import net.telvelor.model.VehicleModel;

public class UpdateVehicleEvent
{
    private VehicleModel vehicleModel;
    private Error error;

    public UpdateVehicleEvent(VehicleModel vehicleModel, Error error)
    {
        this.vehicleModel = vehicleModel;
        this.error = error;
    }

    public VehicleModel getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(VehicleModel vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
