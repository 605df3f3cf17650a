/*
 * One page of users who liked the current user, plus the page number the presenter passes back to
 * request the next page.
 */
package com.daldezo.app.modules.message.matched.model;

import java.util.List;

public class LikedMeList {
    private List<LikedMeOne> list;
    /**
     * Passed back as the page argument to the next likeMe request. It is settable only through the
     * constructor.
     */
    private int next_page;

    public LikedMeList(List<LikedMeOne> list, int next_page) {
        this.list = list;
        this.next_page = next_page;
    }

    public List<LikedMeOne> getList() {
        return list;
    }

    public void setList(List<LikedMeOne> list) {
        this.list = list;
    }

    public int getNext_page() {
        return next_page;
    }

    // Ignores the argument; next_page is only set by the constructor.
    public void setNext_page(int next_page) {
    }
}
