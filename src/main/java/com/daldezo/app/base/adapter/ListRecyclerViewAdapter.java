/*
 * Abstract list-backed adapter that replaces a null list with a new empty ArrayList, so
 * getDataSetSize returns 0 instead of throwing.
 */
package com.daldezo.app.base.adapter;

import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListRecyclerViewAdapter<T> extends GeneralRecyclerViewAdapter {
    protected List<T> list;

    protected ListRecyclerViewAdapter(List<T> list) {
        if (list == null)
            this.list = new ArrayList<>();
        else
            this.list = list;
    }

    protected int getDataSetSize() {
        return list.size();
    }
}
