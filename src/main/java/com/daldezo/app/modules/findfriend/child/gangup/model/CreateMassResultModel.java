/*
 * Result of creating a mass message, holding one flag; both presenters hand it unchanged to their
 * view's onCreateMassSuccess.
 */
package com.daldezo.app.modules.findfriend.child.gangup.model;

public class CreateMassResultModel {
    private boolean is_template;

    public boolean isIs_template() {
        return is_template;
    }

    public void setIs_template(boolean is_template) {
        this.is_template = is_template;
    }
}
