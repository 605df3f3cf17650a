/*
 * Pairs the ID of a mass message with replacement content text. The constructor sets both values,
 * and setters can change either one later.
 */
package com.daldezo.app.modules.findfriend.child.gangup.model;

public class UpdateMassTextModel {

    public UpdateMassTextModel(String mass_id, String content) {
        this.mass_id = mass_id;
        this.content = content;
    }

    private String mass_id;
    private String content;

    public String getMass_id() {
        return mass_id;
    }

    public void setMass_id(String mass_id) {
        this.mass_id = mass_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
