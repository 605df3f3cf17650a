/*
 * Holds one int gender value set by the constructor.
 */
package com.daldezo.app.modules.register.model;

public class Gender {
    private int gender;
    public Gender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }
}
