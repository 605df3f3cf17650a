/*
 * Holds the ID of one mass message, set by the constructor and replaceable through the setter.
 */
package com.daldezo.app.modules.findfriend.child.gangup.model;

public class MassRefundModel {
    private String mass_id;

    public MassRefundModel(String mass_id) {
        this.mass_id = mass_id;
    }

    public String getMass_id() {
        return mass_id;
    }

    public void setMass_id(String mass_id) {
        this.mass_id = mass_id;
    }
}
