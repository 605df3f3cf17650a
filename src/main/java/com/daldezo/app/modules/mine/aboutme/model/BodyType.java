/*
 * Holds a single int set by the constructor, with no getter.
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class BodyType {
    private final static String TAG = "BodyType";

    private int body_type;

    public BodyType(int body_type) {
        this.body_type = body_type;
    }
}
