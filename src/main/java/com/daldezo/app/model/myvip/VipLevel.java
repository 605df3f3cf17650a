/*
 * Read-only holder for a VIP level as received: level id and name, avatar, description, recharge
 * text, and the limits and next level kept as strings, with progress as a double. isMyLevel is the
 * one writable field.
 */
package com.daldezo.app.model.myvip;

/**
 * VIP level of a user and the progress to the next one. myLevel is set by the screen (own level or not).
 */
public class VipLevel {
    private int vip_id;
    private String vip_name;
    private String avatar;
    private String description;
    private String recharge_detail;
    private String lower_limit;
    private String upper_limit;
    private String next_level;
    private double progress;

    public int getVip_id() {
        return vip_id;
    }

    public String getVip_name() {
        return vip_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public String getRecharge_detail() {
        return recharge_detail;
    }

    public String getLower_limit() {
        return lower_limit;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public String getNext_level() {
        return next_level;
    }

    public double getProgress() {
        return progress;
    }

    /**
     * No constructor or reader here sets it, so it stays false until setMyLevel is called.
     */
    private boolean isMyLevel;

    public boolean isMyLevel() {
        return isMyLevel;
    }

    public void setMyLevel(boolean myLevel) {
        isMyLevel = myLevel;
    }
}
