/*
 * Event object holding one boolean, isopen, set at construction and changeable afterwards through
 * setIsopen.
 */
package com.daldezo.app.modules.mine.shieldcontacts.bus;

public class UpdateShieldContactsStatus {
    boolean isopen;

    public UpdateShieldContactsStatus(boolean isopen) {
        this.isopen = isopen;
    }

    public boolean isopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }
}
