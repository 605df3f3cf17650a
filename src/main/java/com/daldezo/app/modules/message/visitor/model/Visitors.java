/*
 * Holds one page of visitors plus next_page, an int that stays 0 if it is never set.
 */
package com.daldezo.app.modules.message.visitor.model;

import java.util.List;

/**
 * One page of visitors.
 */
public class Visitors {
    private List<Visitor> list;
    private int next_page;

    public List<Visitor> getList() {
        return list;
    }

    public int getNext_page() {
        return next_page;
    }
}
