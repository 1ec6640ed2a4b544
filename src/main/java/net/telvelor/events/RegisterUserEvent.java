/*
 * Pairs a response with an Error. The response field uses the LoginUserResponse type, the same
 * type LoginUserEvent carries, so both events expose the same response shape.
 */
package net.telvelor.events;

import net.telvelor.model.Error;
import net.telvelor.model.response.LoginUserResponse;

public class RegisterUserEvent
{
    private LoginUserResponse registerUserResponse;
    private Error error;

    public RegisterUserEvent(LoginUserResponse registerUserResponse, Error error)
    {
        this.registerUserResponse = registerUserResponse;
        this.error = error;
    }

    /**
     * Returns the same object given to the constructor or to the last setter call.
     */
    public LoginUserResponse getRegisterUserResponse() {
        return registerUserResponse;
    }

    public void setRegisterUserResponse(LoginUserResponse registerUserResponse) {
        this.registerUserResponse = registerUserResponse;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
