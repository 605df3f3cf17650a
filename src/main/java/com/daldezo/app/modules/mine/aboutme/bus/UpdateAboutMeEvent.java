package com.daldezo.app.modules.mine.aboutme.bus;

/**
 * An "about me" row changed: its position and new text.
 */
public class UpdateAboutMeEvent {
    private int position;
    private String text;

    public UpdateAboutMeEvent(int position, String text) {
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
