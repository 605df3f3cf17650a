/*
 * Wraps one living-place string fixed at construction; no getter or setter exposes it.
 */
package com.daldezo.app.model;

public class LivingPlaceModel {
    private static final String TAG = "LivingPlaceModel";

    private String living_place;

    public LivingPlaceModel(String living_place) {
        this.living_place = living_place;
    }
}
