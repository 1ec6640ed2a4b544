/*
 * Holds one AppointmentModel and an Error, both given to the constructor and each exposed through
 * its own getter and setter. No field is checked or derived.
 */
package net.telvelor.events;

import net.telvelor.model.AppointmentModel;
import net.telvelor.model.Error;

public class CancelAppointmentModel {


    private AppointmentModel appointmentModel;
    private Error error;

    /**
     * Stores both references unchanged, nulls included.
     */
    public CancelAppointmentModel(AppointmentModel appointmentModel, Error error) {
        this.appointmentModel = appointmentModel;
        this.error = error;
    }

    public AppointmentModel getAppointmentModel() {
        return appointmentModel;
    }

    public void setAppointmentModel(AppointmentModel appointmentModel) {
        this.appointmentModel = appointmentModel;
    }


    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
