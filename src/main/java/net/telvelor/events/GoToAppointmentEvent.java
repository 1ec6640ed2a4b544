/*
 * Carries one boolean flag, set at construction and read through isShouldGo or changed through
 * setShouldGo.
 */
package net.telvelor.events;

public class GoToAppointmentEvent
{
    private boolean shouldGo;

    public GoToAppointmentEvent(boolean shouldGo)
    {
        this.shouldGo = shouldGo;
    }

    public boolean isShouldGo() {
        return shouldGo;
    }

    public void setShouldGo(boolean shouldGo) {
        this.shouldGo = shouldGo;
    }
}
