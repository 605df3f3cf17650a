/*
 * Wraps the single guide_to_improve_info string, given at construction and replaceable through its
 * setter.
 */
package com.daldezo.app.model;

public class UserInfo {

    private String guide_to_improve_info;

    public UserInfo(String guide_to_improve_info) {
        this.guide_to_improve_info = guide_to_improve_info;
    }

    public String getGuide_to_improve_info() {
        return guide_to_improve_info;
    }

    public void setGuide_to_improve_info(String guide_to_improve_info) {
        this.guide_to_improve_info = guide_to_improve_info;
    }
}
