/*
 * Pairs a VerificationRequestResponse with an Error in one mutable holder. The constructor stores
 * both references unchanged, and each has a getter and setter.
 */
package net.telvelor.events;

import net.telvelor.model.Error;
import net.telvelor.model.response.VerificationRequestResponse;

public class VerificationRequestEvent
{
    private VerificationRequestResponse verificationRequestResponse;
    private Error error;

    /**
     * Neither argument is checked, so either or both may be null, and the getters then return
     * null.
     */
    public VerificationRequestEvent(VerificationRequestResponse verificationRequestResponse, Error error)
    {
        this.verificationRequestResponse = verificationRequestResponse;
        this.error = error;
    }

    public VerificationRequestResponse getVerificationRequestResponse() {
        return verificationRequestResponse;
    }

    public void setVerificationRequestResponse(VerificationRequestResponse verificationRequestResponse) {
        this.verificationRequestResponse = verificationRequestResponse;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
