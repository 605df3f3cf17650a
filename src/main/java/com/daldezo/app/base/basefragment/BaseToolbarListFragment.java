/*
 * Generic list fragment built on the fragment_base_list layout. initView finds the PullRecycler.
 * initData then sets this fragment as the refresh listener and applies the layout manager, the
 * divider decoration and the subclass adapter before starting a refresh. Subclasses provide the
 * adapter and handle the refresh callbacks. Both the layout manager and the item decoration can be
 * overridden.
 */
package com.daldezo.app.base.basefragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.widget.pulltorefresh.decoration.DividerItemDecoration;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseLinearLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 带有列表的 Fragment , 完成 Toolbar 和 RecyclerView 的初始化
 */
public abstract class BaseToolbarListFragment<T> extends BaseToolbarFragment implements PullRecycler.OnRecyclerRefreshListener {

    protected PullRecycler mPullRecycler;

    protected List<T> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View rootView) {
        mPullRecycler = (PullRecycler) rootView.findViewById(R.id.pullRecycler);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Created only when null, so the items survive the view being destroyed and rebuilt while
        // the fragment instance lives.
        if (mList == null)
            mList = new ArrayList<>();

        mPullRecycler.setOnRefreshListener(this);
        mPullRecycler.setLayoutManager(getLayoutManager());
        mPullRecycler.addItemDecoration(getItemDecoration());
        mPullRecycler.setAdapter(setUpAdapter());
        // Refreshing starts only after the listener and adapter are in place.
        mPullRecycler.setRefreshing();
    }

    /**
     * 设置 listAdapter
     */
    protected abstract BaseListAdapter setUpAdapter();

    /**
     * 布局管理器
     */
    protected ILayoutManager getLayoutManager() {
        return new BaseLinearLayoutManager(getContext());
    }

    /**
     * 分割样式
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Subclasses override this to change or drop the divider drawable.
        return new DividerItemDecoration(getContext(), R.drawable.list_divider);
    }

}
