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

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
