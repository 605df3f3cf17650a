package com.daldezo.app.modules.mine.blacklist.model;

/**
 * A phone contact sent to the server: {"name", "mobile"}.
 */
public class ContactsModel {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
