/*
 * Read-only entry for a blacklisted user: id, nickname, avatar and when the user was added, with
 * that time kept as a raw string.
 */
package com.daldezo.app.model.blacklist;

/**
 * A user in my blacklist.
 */
public class BlackList {
    private String uuid;
    private String nickname;
    private String avatar;
    private String created_at;

    public String getUuid() {
        return uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_at() {
        return created_at;
    }
}
