package net.telvelor.model;

import java.io.Serializable;

/**
 * The data of a push message. Serializable only, so Intent.putExtra is unambiguous.
 */
public class PushNotificationModel implements Serializable {

    private long senderId;
    private String type;
    private String message;
    private String title;
    private String action;
    private String id;
    private String chat;

    public PushNotificationModel() {
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }
}
