/*
 * Holds a single String set by the constructor, with no getter.
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class BirthPlace {
    private final static String TAG = "BirthPlace";

    private String birthplace;

    public BirthPlace(String birthplace) {
        this.birthplace = birthplace;
    }
}
