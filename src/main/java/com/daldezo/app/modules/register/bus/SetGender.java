/*
 * Carries one int gender value, fixed at construction.
 */
package com.daldezo.app.modules.register.bus;

public class SetGender {

    private int gender;

    public SetGender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }
}
