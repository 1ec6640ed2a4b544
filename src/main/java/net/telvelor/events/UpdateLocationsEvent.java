/*
 * Carries one boolean flag, set by the constructor and read through shouldUpdate, which is named
 * without the usual "is" prefix.
 */
package net.telvelor.events;

public class UpdateLocationsEvent
{
    private boolean shouldUpdate;

    public UpdateLocationsEvent(boolean shouldUpdate)
    {
        this.shouldUpdate = shouldUpdate;
    }

    public boolean shouldUpdate() {
        return shouldUpdate;
    }

    public void setShouldUpdate(boolean shouldUpdate) {
        this.shouldUpdate = shouldUpdate;
    }
}
