/*
 * Holds the message shown as a list's single row when it has no items.
 */
package com.daldezo.app.modules.mine.myanswer.model;

public class EmptyDataModel {
    private String message;

    public EmptyDataModel(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
