/*
 * Request body for spending coins. Each constructor sets the type plus at most one of uuid or
 * question_id, and price is set only afterwards through setPrice. getAction returns the type
 * field.
 */
package com.daldezo.app.modules.home.model;

/**
 * Request body of a coin spend: {"type", "uuid", "question_id", "price"}.
 */
public class Cost {
    private String type;
    private String uuid;
    private int question_id;
    private String price;

    public int getQuestion_id() {
        return question_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Cost(String type) {
        this.type = type;
    }

    public Cost(String type, String uuid) {
        this.type = type;
        this.uuid = uuid;
    }

    /**
     * question_id is an int, so the other two constructors leave it at 0 rather than unset.
     */
    public Cost(String type, int question_id) {
        this.type = type;
        this.question_id = question_id;
    }

    public String getAction() {
        return type;
    }
}
