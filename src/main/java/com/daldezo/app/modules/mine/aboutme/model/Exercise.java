/*
 * Holds a single int set by the constructor, with no getter.
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class Exercise {
    private final static String TAG = "Exercise";

    private int exercise;

    public Exercise(int exercise) {
        this.exercise = exercise;
    }
}
