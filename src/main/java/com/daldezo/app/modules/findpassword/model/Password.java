package com.daldezo.app.modules.findpassword.model;

/**
 * Request body of a new password: {"password"}.
 */
public class Password {
    private String password;

    public Password(String password) {
        this.password = password;
    }
}
