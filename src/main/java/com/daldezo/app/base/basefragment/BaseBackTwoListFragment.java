/*
 * Grid variant of BaseBackListFragment on the PullRecycler path: it uses a three-column grid
 * layout with 15 dp spacing, and T fixes the adapter type stored in mAdapter.
 */
package com.daldezo.app.base.basefragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.daldezo.app.base.adapter.BaseTwoListAdapter;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.decoration.TwoListSpaceItemDecoration;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseGridLayoutManager;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 二列的RecyclerView
 */
public abstract class BaseBackTwoListFragment<T extends BaseTwoListAdapter> extends BaseBackListFragment<Integer> {
    protected T mAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Seeds mList with 1, 2, 3 before super.initData, whose null check then keeps this list
        // instead of creating an empty one.
        Integer[] temp = new Integer[]{1, 2, 3};
        mList = new ArrayList<>(Arrays.asList(temp));
        super.initData(savedInstanceState);
    }


    @Override
    protected ILayoutManager getLayoutManager() {
        return new BaseGridLayoutManager(_mActivity, 3);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new TwoListSpaceItemDecoration(UIUtil.dp2px(15.0F));
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Only mPullRecycler is refreshed, so recyclerViewType must stay DEFAULT_RECYCLER_VIEW.
        mPullRecycler.setRefreshing();
    }


}
