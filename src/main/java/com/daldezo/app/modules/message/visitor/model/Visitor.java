/*
 * Record of one profile visitor. The only setter is for connection_icon, so that icon can be
 * replaced after loading while every other field keeps its loaded value. vip_level defaults to 0
 * and certificate_icon to false if they are never set.
 */
package com.daldezo.app.modules.message.visitor.model;

/**
 * One visitor of my profile.
 */
public class Visitor {
    private String uuid;
    private String nickname;
    private String avatar;
    /**
     * online is a String, not a boolean, so callers have to compare its text.
     */
    private String online;
    private String connection_icon;
    private String visited_at;
    private int vip_level;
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

    public String getOnline() {
        return online;
    }

    public String getConnection_icon() {
        return connection_icon;
    }

    public void setConnection_icon(String connection_icon) {
        this.connection_icon = connection_icon;
    }

    public String getVisited_at() {
        return visited_at;
    }

    public int getVip_level() {
        return vip_level;
    }

    public boolean isCertificate_icon() {
        return certificate_icon;
    }
}
