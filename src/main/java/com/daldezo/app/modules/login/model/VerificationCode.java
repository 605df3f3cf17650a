package com.daldezo.app.modules.login.model;

/**
 * Request body asking for an SMS code: {"purpose", "mobile"} (sign_up, find_password, change_password).
 */
public class VerificationCode {
    private String purpose;
    private String mobile;

    public VerificationCode(String purpose, String mobile) {
        this.purpose = purpose;
        this.mobile = mobile;
    }
}
