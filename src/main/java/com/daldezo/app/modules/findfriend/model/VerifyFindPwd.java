/*
 * Carries an auth token and a uuid, readable only through the two getters.
 */
package com.daldezo.app.modules.findfriend.model;

public class VerifyFindPwd {
    private String auth_token;
    private String uuid;

    public String getAuth_token() {
        return auth_token;
    }

    public String getUuid() {
        return uuid;
    }

}
