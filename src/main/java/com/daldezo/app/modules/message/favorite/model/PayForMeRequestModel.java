package com.daldezo.app.modules.message.favorite.model;

/**
 * Request body asking a user to pay for seeing me: {"uuid", "type"} (like_me, favorite_me).
 */
public class PayForMeRequestModel {
    private String uuid;
    private String type;

    public PayForMeRequestModel(String uuid, String type) {
        this.uuid = uuid;
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
