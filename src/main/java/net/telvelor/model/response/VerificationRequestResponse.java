/*
 * Carries the verification id from a phone verification request; Gson maps the JSON key
 * verificationId by field name, and Serializable lets it travel whole.
 */
package net.telvelor.model.response;

import java.io.Serializable;

public class VerificationRequestResponse implements Serializable {

    private int verificationId;

    public VerificationRequestResponse(int verificationId) {
        this.verificationId = verificationId;
    }

    public int getVerificationId() {
        return verificationId;
    }

    public void setVerificationId(int verificationId) {
        this.verificationId = verificationId;
    }


}
