package com.daldezo.app.model.interests;

/**
 * Request body naming one interest (hobby): {"interest"}.
 */
public class Interest {
    private String interest;

    public Interest(String interest) {
        this.interest = interest;
    }
}
