/*
 * Sets up a pull-to-refresh list in a fragment, using one of two list widgets chosen by
 * recyclerViewType. initView finds the widget in the root view; initData creates mList if needed
 * and gives the widget this fragment as refresh listener plus the layout manager, divider and
 * adapter from overridable hooks; onEnterAnimationEnd starts the first refresh. The PullRecycler
 * gets its adapter from setUpAdapter, the EnhancedRecyclerView from setupAdapter.
 */
package com.daldezo.app.base.basefragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.widget.pulltorefresh.BaseRecyclerView;
import com.daldezo.app.widget.pulltorefresh.EnhancedRecyclerView;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.PullRecycler;
import com.daldezo.app.widget.pulltorefresh.decoration.DividerItemDecoration;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseLinearLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有List的Fragment基类（没有返回按钮和标题栏）。布局由子类给出，其中要有
 * PullRecycler `pullRecycler`（默认）或 EnhancedRecyclerView `enhancedRecyclerView`。
 */
public abstract class BaseListFragment<T> extends BaseFragment implements PullRecycler.OnRecyclerRefreshListener, EnhancedRecyclerView.OnRecyclerRefreshListener {
    /**
     * Rows of the list; created empty in initData unless a subclass set it first.
     */
    protected List<T> mList;
    protected static final int ENHANCED_RECYCLER_VIEW = 1;
    protected static final int DEFAULT_RECYCLER_VIEW = 2;
    /**
     * DEFAULT_RECYCLER_VIEW uses the PullRecycler; any other value the EnhancedRecyclerView. A
     * subclass must set it before initView runs.
     */
    protected int recyclerViewType = DEFAULT_RECYCLER_VIEW;

    protected PullRecycler mPullRecycler;
    /**
     * Set only when recyclerViewType is not DEFAULT_RECYCLER_VIEW; null otherwise.
     */
    protected EnhancedRecyclerView enhancedRecyclerView;
    /**
     * Set only in the PullRecycler case; it stays null when the EnhancedRecyclerView is used.
     */
    protected BaseRecyclerView mRecyclerView;

    @Override
    protected void initView(View rootView) {
        if (recyclerViewType == DEFAULT_RECYCLER_VIEW) {
            mPullRecycler = (PullRecycler) rootView.findViewById(R.id.pullRecycler);
            mRecyclerView = mPullRecycler.getRecyclerView();
        } else {
            enhancedRecyclerView = (EnhancedRecyclerView) rootView.findViewById(R.id.enhancedRecyclerView);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A list already filled by a subclass is kept.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Change animations are off so notifyItemChanged redraws in place.
        if (recyclerViewType == DEFAULT_RECYCLER_VIEW) {
            // This class is abstract and leaves the refresh callbacks of both listener interfaces
            // to each concrete subclass.
            mPullRecycler.setOnRefreshListener(this);
            mPullRecycler.setLayoutManager(getLayoutManager());
            mPullRecycler.addItemDecoration(getItemDecoration());
            // Called once per created view, so each view gets a new adapter while mList is kept.
            mPullRecycler.setAdapter(setUpAdapter());
            ((SimpleItemAnimator) mPullRecycler.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        } else {
            enhancedRecyclerView.setOnRefreshListener(this);
            enhancedRecyclerView.setLayoutManager(getLayoutManager());
            enhancedRecyclerView.setAdapter(setupAdapter());
            enhancedRecyclerView.addItemDecoration(getItemDecoration());
            ((SimpleItemAnimator) enhancedRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        // The first load starts once the page is in place.
        if (recyclerViewType == DEFAULT_RECYCLER_VIEW) {
            mPullRecycler.setRefreshing();
        } else {
            enhancedRecyclerView.setRefreshing();
        }
    }

    /**
     * Adapter for the PullRecycler; called only in the DEFAULT_RECYCLER_VIEW case.
     */
    protected abstract BaseListAdapter setUpAdapter();

    /**
     * EnhancedRecyclerView 使用的Adapter
     */
    protected GeneralRecyclerViewAdapter setupAdapter() {
        // The default is a new, empty GeneralRecyclerViewAdapter.
        return new GeneralRecyclerViewAdapter();
    }

    /**
     * Called once per initData and handed to whichever list widget is in use.
     */
    protected ILayoutManager getLayoutManager() {
        return new BaseLinearLayoutManager(getContext());
    }

    /**
     * The divider uses the list_divider drawable and is added to either widget in initData.
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), R.drawable.list_divider);
    }
}
