/*
 * Wraps one int orientation value; the constructor parameter tag is the value stored and returned.
 */
package com.daldezo.app.modules.register.bus;

/**
 * 设置性取向
 */

public class SetSexualOrientation {
    private static final String TAG = "SetSexualOrientation";
    private int sexualOrientation;

    public SetSexualOrientation(int tag) {
        this.sexualOrientation = tag;
    }

    public int getSexualOrientation() {
        return sexualOrientation;
    }

}
