package com.daldezo.app.modules.message.favorite.model;

import java.util.List;

/**
 * One page of the users who favorited me.
 */
public class FavoriteMeList {
    private List<FavoriteMeOne> list;
    private int next_page;

    public List<FavoriteMeOne> getList() {
        return list;
    }

    public int getNext_page() {
        return next_page;
    }
}
