package com.daldezo.app.modules.mine.profile.bus;

/**
 * Asks the profile to reload: type 0 all, 1 profile, 2 certificates, 3 balance.
 */
public class UpdateProfileEvent {
    private int type;

    public UpdateProfileEvent() {
    }

    public UpdateProfileEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
