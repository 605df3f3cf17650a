package com.daldezo.app.modules.mine.basicinfo.bus;

/**
 * A basic info row changed: its position and new text.
 */
public class UpdateBasicInfoEvent {
    private int position;
    private String text;

    public UpdateBasicInfoEvent(int position, String text) {
        this.position = position;
        this.text = text;
    }

    public int getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }
}
