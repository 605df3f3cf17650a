/*
 * Holds a single int set by the constructor, with no getter to read it back.
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class RelationShip {
    private final static String TAG = "RelationShip";

    private int relationship;

    public RelationShip(int relationship) {
        this.relationship = relationship;
    }
}
