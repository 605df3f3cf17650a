package com.daldezo.app.modules.findfriend.child.gangup.model;

import com.daldezo.app.modules.findfriend.model.Friend;
import java.util.List;

/**
 * One page of the receivers of a mass message.
 */
public class MassReceiverModel {
    private List<Friend> list;
    private int next_page;

    public List<Friend> getList() {
        return list;
    }

    public int getNext_page() {
        return next_page;
    }
}
