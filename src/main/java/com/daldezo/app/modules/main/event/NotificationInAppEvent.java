/*
 * Immutable carrier of a sender's avatar, name and message text. All three are set once in the
 * constructor and then only read, so a receiver can display them knowing the event will not
 * change.
 */
package com.daldezo.app.modules.main.event;

/**
 * A chat message to show as an in-app notification.
 */
public class NotificationInAppEvent {
    private String avatar;
    private String name;
    private String content;

    public NotificationInAppEvent(String avatar, String name, String content) {
        this.avatar = avatar;
        this.name = name;
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
