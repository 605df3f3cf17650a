package com.daldezo.app.modules.findfriend.child.gangup.model;

/**
 * Whether a mass message can still be changed.
 */
public class MassStatusModel {
    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}
