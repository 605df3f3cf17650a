package com.daldezo.app.modules.register.bus;

/**
 * Posted when the SMS code of the sign-up phone is verified.
 */
public class SetPhoneAndCode {
    private String mobile;
    private String captcha;

    public SetPhoneAndCode(String mobile, String captcha) {
        this.mobile = mobile;
        this.captcha = captcha;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCaptcha() {
        return captcha;
    }
}
