/*
 * Read-only user entry for the grid: uuid, nickname, avatar, VIP level, online text, connection
 * icon and a certification flag. online is kept as a string rather than a boolean.
 */
package com.daldezo.app.modules.findfriend.model;

/**
 * One user in the find-friends grid.
 */
public class Friend {
    private String uuid;
    private String nickname;
    private String avatar;
    private int vip_level;
    private String online;
    private String connection_icon;
    private boolean certificate_icon;

    public String getUuid() {
        return uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getVip_level() {
        return vip_level;
    }

    public String getOnline() {
        return online;
    }

    public String getConnection_icon() {
        return connection_icon;
    }

    public boolean isCertificate_icon() {
        return certificate_icon;
    }
}
