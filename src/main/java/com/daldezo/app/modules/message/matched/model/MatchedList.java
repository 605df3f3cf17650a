/*
 * One page of matched users, plus the page number the presenter uses to ask for the next page of
 * matches.
 */
package com.daldezo.app.modules.message.matched.model;

import java.util.List;

public class MatchedList{
    private List<MatchedOne> list;
    /**
     * Passed back to baseApi().matched when paging. It is set only when the object is constructed.
     */
    private int next_page;

    public MatchedList(List<MatchedOne> list, int next_page) {
        this.list = list;
        this.next_page = next_page;
    }

    public List<MatchedOne> getList() {
        return list;
    }

    public void setList(List<MatchedOne> list) {
        this.list = list;
    }

    public int getNext_page() {
        return next_page;
    }

    // Ignores the argument; next_page is only set by the constructor.
    public void setNext_page(int next_page) {
    }
}
