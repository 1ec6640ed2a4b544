package com.huawei.agconnect.applinking;

// Stand-in for AGConnect App Linking's AppLinkingException (Huawei's SDK, from its own repository).
public class AppLinkingException extends Exception {
    private final int code;

    public AppLinkingException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
