/*
 * One filter row with a fixed title and icon resource id, and a content value that setContent can
 * replace after construction.
 */
package com.daldezo.app.modules.findfriend.child.friendfilter;

/**
 * One row of the friend filter: title, chosen value, icon.
 */
public class FilterFriends {
    private String title;
    private String content;
    private int res;

    public FilterFriends(String title, String content, int res) {
        this.title = title;
        this.content = content;
        this.res = res;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRes() {
        return res;
    }
}
