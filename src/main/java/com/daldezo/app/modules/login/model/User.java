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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}
