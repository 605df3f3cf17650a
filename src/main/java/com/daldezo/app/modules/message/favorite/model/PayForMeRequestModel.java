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
}
