package com.daldezo.app.modules.findfriend.bus;

/**
 * Posted after a user is blacklisted: the row to remove and the list it came from.
 */
public class RemoveBlackedUserEvent {
    private int position;
    private int from;

    public RemoveBlackedUserEvent(int position, int from) {
        this.position = position;
        this.from = from;
    }

    public int getPosition() {
        return position;
    }

    public int getFrom() {
        return from;
    }
}
