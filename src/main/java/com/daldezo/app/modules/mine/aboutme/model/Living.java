/*
 * Holds a single int set by the constructor, with no getter.
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class Living {
    private final static String TAG = "Living";

    private int living;

    public Living(int living) {
        this.living = living;
    }
}
