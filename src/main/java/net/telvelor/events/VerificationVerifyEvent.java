/*
 * Holds a VerificationVerifyResponse together with an Error, the same shape as
 * VerificationRequestEvent. The constructor stores both, and each field has its own getter and
 * setter.
 */
package net.telvelor.events;

import net.telvelor.model.Error;
import net.telvelor.model.response.VerificationVerifyResponse;

public class VerificationVerifyEvent
{
    private VerificationVerifyResponse verificationVerifyResponse;
    private Error error;

    public VerificationVerifyEvent(VerificationVerifyResponse verificationVerifyResponse, Error error)
    {
        this.verificationVerifyResponse = verificationVerifyResponse;
        this.error = error;
    }

    public VerificationVerifyResponse getVerificationVerifyResponse() {
        return verificationVerifyResponse;
    }

    public void setVerificationVerifyResponse(VerificationVerifyResponse verificationVerifyResponse) {
        this.verificationVerifyResponse = verificationVerifyResponse;
    }


    /**
     * Returns whatever Error was last given, by the constructor or the setter, which may be null.
     */
    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
