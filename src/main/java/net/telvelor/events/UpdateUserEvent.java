package net.telvelor.events;

import net.telvelor.model.Error;
import net.telvelor.model.User;

/**
 * Pairs a user with an error. The constructor stores both as given, so either may be null.
 */
public class UpdateUserEvent
{
    private User user;
    private Error error;

    public UpdateUserEvent(User user, Error error)
    {
        this.user = user;
        this.error = error;
    }

    public User getUser() {
        return user;
    }

    public Error getError() {
        return error;
    }
}
