package com.daldezo.app.modules.login.model;

/**
 * Request body of sign-in {"mobile", "password"} or of a code check {"mobile", "code", "purpose"}.
 */
public class User {
    private String mobile;
    private String password;
    private String code;
    private String purpose;

    public User(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }

    public User(String mobile, String code, String purpose) {
        this.mobile = mobile;
        this.code = code;
        this.purpose = purpose;
    }
}
