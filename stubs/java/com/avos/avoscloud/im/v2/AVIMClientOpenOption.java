// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMClientOpenOption: options for opening a client.
package com.avos.avoscloud.im.v2;

public class AVIMClientOpenOption {

    private boolean forceSingleLogin;

    public void setForceSingleLogin(boolean forceSingleLogin) {
        this.forceSingleLogin = forceSingleLogin;
    }

    public boolean isForceSingleLogin() {
        return forceSingleLogin;
    }
}
