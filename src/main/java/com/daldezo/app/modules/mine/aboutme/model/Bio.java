/*
 * Holds a single String, set by the constructor and read back through getBio().
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class Bio {
    private final static String TAG = "Bio";

    private String bio;

    public Bio(String bio) {
        this.bio = bio;
    }

    public String getBio() {
        return bio;
    }
}
