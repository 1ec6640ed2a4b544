/*
 * Wraps an Android Location in a public field. The no-argument constructor leaves that field null.
 */
package net.telvelor.events;

import android.location.Location;

public class LocationEvent {

    public Location location;

    public LocationEvent()
    {

    }

    public LocationEvent(Location location) {
        this.location = location;
    }
}
