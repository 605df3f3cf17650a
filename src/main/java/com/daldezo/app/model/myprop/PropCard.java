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

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
