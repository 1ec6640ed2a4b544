/*
 * Holds one AppointmentModel and an Error together. Both come from the constructor, and each can
 * be read or replaced through its getter and setter, with nothing checked.
 */
package net.telvelor.events;

import net.telvelor.model.AppointmentModel;
import net.telvelor.model.Error;

public class RegisterAppointmentEvent
{

    private AppointmentModel appointmentModel;
    private Error error;

    /**
     * References are kept as passed, so the caller's AppointmentModel is the same object later
     * read back.
     */
    public RegisterAppointmentEvent(AppointmentModel appointmentModel, Error error) {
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
