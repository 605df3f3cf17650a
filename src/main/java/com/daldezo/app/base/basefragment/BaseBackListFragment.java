/*
 * Back-navigable list screen that runs one of two refreshable list widgets, chosen by
 * recyclerViewType: a PullRecycler fed by a BaseListAdapter, or an EnhancedRecyclerView fed by a
 * GeneralRecyclerViewAdapter. initView finds the chosen widget. initData then gives it this
 * fragment as refresh listener, plus a layout manager, a divider decoration and an adapter from
 * overridable factory methods. onEnterAnimationEnd starts the first refresh. All three steps read
 * the same recyclerViewType, and the other widget's field stays null.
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
 * 包含返回按钮的带有List的Fragment基类
 */
public abstract class BaseBackListFragment<T> extends BaseBackFragment implements PullRecycler.OnRecyclerRefreshListener, EnhancedRecyclerView.OnRecyclerRefreshListener {
    /**
     * Backing data for the adapter; initData creates an empty list only when a subclass has not
     * already set one.
     */
    protected List<T> mList;
    protected static final int ENHANCED_RECYCLER_VIEW = 1;
    protected static final int DEFAULT_RECYCLER_VIEW = 2;
    /**
     * This picks which view initView looks up and initData wires. The checks compare against
     * DEFAULT_RECYCLER_VIEW, and any other value takes the EnhancedRecyclerView path. A subclass
     * must set it before initView runs.
     */
    protected int recyclerViewType = DEFAULT_RECYCLER_VIEW;

    protected PullRecycler mPullRecycler;
    protected EnhancedRecyclerView enhancedRecyclerView;
    protected BaseRecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_back_list;
    }

    @Override
    protected void initView(View rootView) {
        if (recyclerViewType == DEFAULT_RECYCLER_VIEW) {
            mPullRecycler = (PullRecycler) rootView.findViewById(R.id.pullRecycler);
            // mRecyclerView is filled only on this path; with the enhanced widget it stays null.
            mRecyclerView = mPullRecycler.getRecyclerView();
        } else {
            enhancedRecyclerView = (EnhancedRecyclerView) rootView.findViewById(R.id.enhancedRecyclerView);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (recyclerViewType == DEFAULT_RECYCLER_VIEW) {
            mPullRecycler.setOnRefreshListener(this);
            mPullRecycler.setLayoutManager(getLayoutManager());
            mPullRecycler.addItemDecoration(getItemDecoration());
            // After the adapter is set, change animations are switched off on the inner
            // RecyclerView; the cast expects its item animator to be a SimpleItemAnimator.
            mPullRecycler.setAdapter(setUpAdapter());
            ((SimpleItemAnimator) mPullRecycler.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        } else {
            enhancedRecyclerView.setOnRefreshListener(this);
            enhancedRecyclerView.setLayoutManager(getLayoutManager());
            // This path takes its adapter from setupAdapter, not the abstract setUpAdapter, and
            // sets it before the decoration, the reverse of the branch above.
            enhancedRecyclerView.setAdapter(setupAdapter());
            enhancedRecyclerView.addItemDecoration(getItemDecoration());
            ((SimpleItemAnimator) enhancedRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }

    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        if (recyclerViewType == DEFAULT_RECYCLER_VIEW) {
            // The first refresh waits until the enter animation has ended, on whichever widget
            // initView looked up.
            mPullRecycler.setRefreshing();
        } else {
            enhancedRecyclerView.setRefreshing();
        }
    }


    /**
     * Required for the PullRecycler path, but subclasses must implement it even when they use the
     * enhanced path.
     */
    protected abstract BaseListAdapter setUpAdapter();

    /**
     * 自定义使用的EnhancedRecyclerView
     *
     * @return
     */
    protected GeneralRecyclerViewAdapter setupAdapter() {
        return new GeneralRecyclerViewAdapter();
    }

    /**
     * Both paths call these two factories once in each initData run, so an override changes either
     * widget.
     */
    protected ILayoutManager getLayoutManager() {
        return new BaseLinearLayoutManager(getContext());
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), R.drawable.list_divider);
    }

}
