package com.talvotra.cart.networkResponse;

/**
 * The server's reply: code is "200" on success, message says what happened.
 */
public class BaseResponse {

    private String code, message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
