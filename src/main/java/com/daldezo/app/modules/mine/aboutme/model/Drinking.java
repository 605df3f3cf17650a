/*
 * Holds a single int set by the constructor, with no getter.
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class Drinking {
    private final static String TAG = "Drinking";

    private int drinking;

    public Drinking(int drinking) {
        this.drinking = drinking;
    }
}
