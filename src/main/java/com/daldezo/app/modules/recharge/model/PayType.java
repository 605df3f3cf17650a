/*
 * Holds one payment option row: an image resource id, a title and a content text fixed at
 * construction, plus a checked flag that starts false and is the only value that can change
 * afterwards.
 */
package com.daldezo.app.modules.recharge.model;

/**
 * One row of the payment choice (Alipay / WeChat / confirm button).
 */
public class PayType {
    private int imageView;
    private String title;
    private String content;
    private boolean checked;

    public PayType(int imageView, String title, String content) {
        this.imageView = imageView;
        this.title = title;
        this.content = content;
    }

    public int getImageView() {
        return imageView;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
