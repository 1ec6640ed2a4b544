/*
 * Carries the reply to a verification code check: a uid and whether that account exists. Gson
 * binds the JSON keys uid and isExists by field name, so renaming a field breaks parsing.
 */
package net.telvelor.model.response;

import java.io.Serializable;

public class VerificationVerifyResponse implements Serializable{

    private String uid;
    private boolean isExists;

    public VerificationVerifyResponse(String uid, boolean isExists) {
        this.uid = uid;
        this.isExists = isExists;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isExists() {
        return isExists;
    }

    /**
     * Writes isExists; the setter name drops the "is" prefix.
     */
    public void setExists(boolean exists) {
        isExists = exists;
    }

}
