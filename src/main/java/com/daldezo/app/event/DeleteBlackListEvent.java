/*
 * Message naming the user to remove by uuid, with the row's holder and position so the receiver
 * can update that row; it has no setters.
 */
package com.daldezo.app.event;

import com.daldezo.app.modules.mine.blacklist.viewholder.BlackListViewHolder;

/**
 * Asks to remove a user from the blacklist (row and holder to update).
 */
public class DeleteBlackListEvent {
    private String uuid;
    private BlackListViewHolder viewHolder;
    private int position;

    public DeleteBlackListEvent(String uuid, BlackListViewHolder viewHolder, int position) {
        this.uuid = uuid;
        this.viewHolder = viewHolder;
        // The position is fixed when the event is built and is not updated if rows move later.
        this.position = position;
    }

    public String getUuid() {
        return uuid;
    }

    public BlackListViewHolder getViewHolder() {
        return viewHolder;
    }

    public int getPosition() {
        return position;
    }
}
