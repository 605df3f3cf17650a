/*
 * Back-navigable list screen built on a single EnhancedRecyclerView, with a RealmResults field for
 * the query behind its rows. initView finds the widget by id. initData wires this fragment as
 * refresh listener, a layout manager and divider from overridable factories, and the subclass
 * adapter. The first refresh starts when the enter animation ends.
 */
package com.daldezo.app.base.basefragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.EnhancedRecyclerView;
import com.daldezo.app.widget.pulltorefresh.GeneralRecyclerViewAdapter;
import com.daldezo.app.widget.pulltorefresh.decoration.DividerItemDecoration;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseLinearLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

import io.realm.RealmModel;
import io.realm.RealmResults;

/**
 * 包含来自Realm数据源的RealmRecyclerView
 */
public abstract class BaseBackRealmRecyclerViewFragment<T extends RealmModel> extends BaseBackFragment implements EnhancedRecyclerView.OnRecyclerRefreshListener {
    protected EnhancedRecyclerView mRecyclerView;
    /**
     * Left to subclasses to fill; nothing in this class reads or sets it.
     */
    protected RealmResults<T> mRealmResults;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_back_realm_recycler_view;
    }

    @Override
    protected void initView(View rootView) {
        mRecyclerView = (EnhancedRecyclerView) rootView.findViewById(R.id.realmRecyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addItemDecoration(getItemDecoration());
        ((SimpleItemAnimator) mRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter is attached last, after the layout manager, the decoration and the animator
        // setting.
        mRecyclerView.setAdapter(setupAdapter());
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Refresh starts only once the enter animation has finished, so the first load follows the
        // transition.
        mRecyclerView.setRefreshing();
    }

    protected ILayoutManager getLayoutManager() {
        return new BaseLinearLayoutManager(getContext());
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), R.drawable.list_divider);
    }

    /**
     * Subclasses must supply the adapter that shows the rows.
     */
    protected abstract GeneralRecyclerViewAdapter setupAdapter();


}
