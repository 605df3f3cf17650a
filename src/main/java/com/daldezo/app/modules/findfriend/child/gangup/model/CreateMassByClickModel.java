package com.daldezo.app.modules.findfriend.child.gangup.model;

import java.util.List;

/**
 * Request body of a mass message to picked users: {"content", "uuid_array"}.
 */
public class CreateMassByClickModel {
    private String content;
    private List<String> uuid_array;

    public void setContent(String content) {
        this.content = content;
    }

    public void setUuid_array(List<String> uuid_array) {
        this.uuid_array = uuid_array;
    }
}
