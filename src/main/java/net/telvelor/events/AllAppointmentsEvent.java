/*
 * Pairs a list of appointments, held as plain strings rather than models, with an Error. Both are
 * set in the constructor and can be read or replaced through getters and setters.
 */
package net.telvelor.events;

import java.util.ArrayList;

import net.telvelor.model.Error;

public class AllAppointmentsEvent
{
    private ArrayList<String> appointments;
    private Error error;

    public AllAppointmentsEvent(ArrayList<String> appointments, Error error)
    {
        this.appointments = appointments;
        this.error = error;
    }

    public ArrayList<String> getAppointments() {
        return appointments;
    }

    public void setAppointments(ArrayList<String> appointments) {
        this.appointments = appointments;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
