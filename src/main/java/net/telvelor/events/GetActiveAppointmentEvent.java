/*
 * Wraps a single AppointmentModel in a public field set by the constructor.
 */
package net.telvelor.events;

import net.telvelor.model.AppointmentModel;

public class GetActiveAppointmentEvent
{
    public AppointmentModel appointment;

    public GetActiveAppointmentEvent(AppointmentModel appointment) {
        this.appointment = appointment;
    }
}
