/*
 * Carries one boolean flag, set at construction and read or changed through isShouldUpdateuser and
 * setShouldUpdateuser.
 */
package net.telvelor.events;

public class UpdateUserRefreshEvent
{
    private boolean shouldUpdateuser;

    public UpdateUserRefreshEvent(boolean shouldUpdateuser) {
        this.shouldUpdateuser = shouldUpdateuser;
    }

    public boolean isShouldUpdateuser() {
        return shouldUpdateuser;
    }

    public void setShouldUpdateuser(boolean shouldUpdateuser) {
        this.shouldUpdateuser = shouldUpdateuser;
    }
}
