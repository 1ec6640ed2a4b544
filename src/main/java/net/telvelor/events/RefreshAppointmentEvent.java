package net.telvelor.events;

public class RefreshAppointmentEvent
{
    boolean shouldRefresh;

    public RefreshAppointmentEvent(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    public boolean isShouldRefresh() {
        return shouldRefresh;
    }
}
