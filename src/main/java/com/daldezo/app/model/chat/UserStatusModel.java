package com.daldezo.app.model.chat;

/**
 * Chat status of a user ("available" / "busy" / "offline") and when it was fetched.
 */
public class UserStatusModel {
    private String status;
    private long statusTime;

    public UserStatusModel(String status, long statusTime) {
        this.status = status;
        this.statusTime = statusTime;
    }

    public String getStatus() {
        return status;
    }

    public long getStatusTime() {
        return statusTime;
    }
}
