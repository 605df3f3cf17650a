package com.daldezo.app.model.blacklist;

/**
 * Request body naming one user: {"uuid"}.
 */
public class Uuid {
    private String uuid;

    public Uuid(String uuid) {
        this.uuid = uuid;
    }
}
