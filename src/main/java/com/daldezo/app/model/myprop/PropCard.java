package com.daldezo.app.model.myprop;

/**
 * A prop card I own.
 */
public class PropCard {
    private String icon;
    private String description;
    private int num;

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public int getNum() {
        return num;
    }
}
