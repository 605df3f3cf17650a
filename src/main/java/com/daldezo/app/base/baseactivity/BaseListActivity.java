/*
 * Base list screen that inflates a fixed layout holding a pull-to-refresh recycler, configures it
 * in initData and starts a refresh straight away. Subclasses supply the adapter and the refresh
 * callbacks, and they may replace the layout manager or divider.
 */
package com.daldezo.app.base.baseactivity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.widget.pulltorefresh.decoration.DividerItemDecoration;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseLinearLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<T> extends TitleToolbarActivity implements PullRecycler.OnRecyclerRefreshListener {

    protected PullRecycler mPullRecycler;
    protected List<T> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after the toolbar setup in super.initView, so the view exists before initData
        // configures it.
        mPullRecycler = (PullRecycler) findViewById(R.id.pullRecycler);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A subclass may fill mList before calling super.initData; only a missing list is replaced
        // with an empty one.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Listener, layout manager and decoration are set before the adapter, and refreshing is
        // triggered last, once everything is in place.
        mPullRecycler.setOnRefreshListener(this);
        mPullRecycler.setLayoutManager(getLayoutManager());
        mPullRecycler.addItemDecoration(getItemDecoration());
        mPullRecycler.setAdapter(setUpAdapter());
        mPullRecycler.setRefreshing();
    }

    protected ILayoutManager getLayoutManager() {
        return new BaseLinearLayoutManager(this);
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, R.drawable.list_divider);
    }


    /**
     * Called once per initData; the returned adapter is handed straight to the recycler.
     */
    protected abstract BaseListAdapter setUpAdapter();

}
