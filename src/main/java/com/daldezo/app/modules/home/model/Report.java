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
}
