/*
 * Holds a single int set by the constructor, with no getter.
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class Industry {
    private final static String TAG = "Industry";

    private int industry;

    public Industry(int industry) {
        this.industry = industry;
    }
}
