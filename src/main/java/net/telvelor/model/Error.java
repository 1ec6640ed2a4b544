package net.telvelor.model;

/**
 * An HTTP error as the REST client reports it: the status code and the reply's message. Built by
 * hand, not parsed by Gson.
 */
public class Error {

    private int statusCode;
    private String message;

    public Error() {
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
