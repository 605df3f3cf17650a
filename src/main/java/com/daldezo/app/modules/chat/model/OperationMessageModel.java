package com.daldezo.app.modules.chat.model;

import java.util.Map;

/**
 * An operation message of the server (e.g. type "number_of_unread_visitor" with attribute "number").
 */
public class OperationMessageModel {
    private String type;
    private Map<String, Object> attributes;

    public OperationMessageModel() {
    }

    public OperationMessageModel(String type, Map<String, Object> attributes) {
        this.type = type;
        this.attributes = attributes;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
