/*
 * Pairs an auth token with a uuid; getToken returns the value stored in auth_token.
 */
package com.daldezo.app.modules.register.model;

public class RegisterModel {
    private String auth_token;
    private String uuid;

    public RegisterModel(String token, String uuid) {
        auth_token = token;
        this.uuid = uuid;
    }

    public String getToken() {
        return auth_token;
    }

    public String getUuid() {
        return uuid;
    }
}
