package com.daldezo.app.modules.home.model;

/**
 * Request body of a report: {"uuid", "reason"} (reason 1..7).
 */
public class Report {
    private String uuid;
    private int reason;

    public Report(String uuid, int reason) {
        this.uuid = uuid;
        this.reason = reason;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }
}
