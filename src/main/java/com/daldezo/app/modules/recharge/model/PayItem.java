package com.daldezo.app.modules.recharge.model;

/**
 * Request body naming a recharge card: {"id"}.
 */
public class PayItem {
    private String id;

    public PayItem(String id) {
        this.id = id;
    }
}
