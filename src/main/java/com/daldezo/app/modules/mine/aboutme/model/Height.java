/*
 * Holds a single String set by the constructor, with no getter.
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class Height {
    private final static String TAG = "Height";

    private String height;

    public Height(String height) {
        this.height = height;
    }
}
