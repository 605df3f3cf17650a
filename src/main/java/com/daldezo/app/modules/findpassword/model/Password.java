package com.daldezo.app.modules.findpassword.model;

/**
 * Request body of a new password: {"password"}.
 */
public class Password {
    private String password;

    public Password(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
