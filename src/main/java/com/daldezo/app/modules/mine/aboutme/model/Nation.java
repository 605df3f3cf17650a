/*
 * Holds a single String set by the constructor, with no getter.
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class Nation {
    private final static String TAG = "Nation";

    private String nation;

    public Nation(String nation) {
        this.nation = nation;
    }


}
