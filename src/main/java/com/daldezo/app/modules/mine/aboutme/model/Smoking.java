/*
 * Holds a single int set by the constructor, with no getter.
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class Smoking {
    private final static String TAG = "Smoking";

    private int smoking;

    public Smoking(int smoking) {
        this.smoking = smoking;
    }
}
