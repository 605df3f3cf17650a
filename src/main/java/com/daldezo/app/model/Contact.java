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

    public void setImg(Bitmap img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
