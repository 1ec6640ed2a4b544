/*
 * Wraps a list of AppointmentModel objects in one public field, which is set by the constructor
 * and can be read or replaced directly.
 */
package net.telvelor.events;

import java.util.ArrayList;

import net.telvelor.model.AppointmentModel;

public class AdminAppointmentsEvent {
    public ArrayList<AppointmentModel> appointmentModels;

    public AdminAppointmentsEvent(ArrayList<AppointmentModel> appointmentModels) {
        this.appointmentModels = appointmentModels;
    }
}
