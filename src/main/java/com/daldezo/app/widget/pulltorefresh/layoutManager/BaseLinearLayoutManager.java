/*
 * Adapts LinearLayoutManager to ILayoutManager, returning itself and its last visible position for
 * the load-more check.
 */
package com.daldezo.app.widget.pulltorefresh.layoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.daldezo.app.base.adapter.BaseListAdapter;

/**
 * 线性布局管理器
 */
public class BaseLinearLayoutManager extends LinearLayoutManager implements ILayoutManager {

    public BaseLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Orientation and reverseLayout are passed straight through to LinearLayoutManager.
     */
    public BaseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    @Override
    public int findLastVisiblePosition() {
        // Returns NO_POSITION when no child is laid out, which PullRecycler excludes.
        return findLastVisibleItemPosition();
    }

    /**
     * A linear list needs nothing from the adapter.
     */
    @Override
    public void setUpAdapter(BaseListAdapter adapter) {
    }
}
