package com.daldezo.app.modules.findfriend.model;

import java.util.List;

/**
 * One page of find-friends; next_page 0 means the last page.
 */
public class Friends {
    private List<Friend> list;
    private int next_page;

    public List<Friend> getList() {
        return list;
    }

    public int getNext_page() {
        return next_page;
    }
}
