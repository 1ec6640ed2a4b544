/*
 * Pairs a LoginUserResponse with an Error in one mutable holder. The constructor stores both, and
 * each field has its own getter and setter with no validation.
 */
package net.telvelor.events;

import net.telvelor.model.Error;
import net.telvelor.model.response.LoginUserResponse;

public class LoginUserEvent
{
    private LoginUserResponse loginUserResponse;
    private Error error;

    /**
     * Takes either value as given, including null.
     */
    public LoginUserEvent(LoginUserResponse loginUserResponse, Error error)
    {
        this.loginUserResponse = loginUserResponse;
        this.error = error;
    }

    public LoginUserResponse getLoginUserResponse() {
        return loginUserResponse;
    }

    public void setLoginUserResponse(LoginUserResponse loginUserResponse) {
        this.loginUserResponse = loginUserResponse;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
