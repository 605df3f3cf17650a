/*
 * Holds a phone contact's picture, name and number. It has only getters, so nothing here sets the
 * fields.
 */
package com.daldezo.app.model;

import android.graphics.Bitmap;

/**
 * A phone contact with its picture.
 */
public class Contact {
    private Bitmap img;
    private String name;
    private String phone;

    public Bitmap getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
