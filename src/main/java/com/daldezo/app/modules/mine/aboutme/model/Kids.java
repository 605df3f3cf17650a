/*
 * Holds a single int set by the constructor, with no getter.
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class Kids {
    private final static String TAG = "Kids";

    private int kids;

    public Kids(int kids) {
        this.kids = kids;
    }
}
