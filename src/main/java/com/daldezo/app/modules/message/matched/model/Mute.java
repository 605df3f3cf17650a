package com.daldezo.app.modules.message.matched.model;

/**
 * Request body marking a user as seen: {"uuid", "type"} (matched, liked_me, ...).
 */
public class Mute {
    private String uuid;
    private String type;

    public Mute(String uuid, String type) {
        this.uuid = uuid;
        this.type = type;
    }
}
