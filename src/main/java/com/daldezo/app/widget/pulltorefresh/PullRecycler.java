/*
 * Follows the same pull and load-more pattern as EnhancedRecyclerView, but over a BaseListAdapter,
 * which it tells when to show the load-more footer and which it hands to the ILayoutManager.
 * Load-more starts from idle once at most mCanLoadMoreInvisibleCount rows remain below the last
 * visible one; the footer switch and the listener callback are posted, and the posted task does
 * nothing if the state has changed meanwhile. A pull that arrives during load-more hides the
 * footer first. onRefreshCompleted ends either kind of request and returns to idle.
 */
package com.daldezo.app.widget.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

/**
 * 下拉刷新、上拉加载更多的列表：SwipeRefreshLayout 包着 BaseRecyclerView。
 * 下拉时回调 onRefresh(1)，滚到底部（且打开了加载更多）时回调 onRefresh(2)，
 * 数据回来后调用 onRefreshCompleted() 结束。
 */
public class PullRecycler extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The listener only ever gets 1 or 2; 0 is the internal idle state.
     */
    public static final int ACTION_IDLE = 0;
    public static final int ACTION_PULL_TO_REFRESH = 1;
    public static final int ACTION_LOAD_MORE_REFRESH = 2;

    public interface OnRecyclerRefreshListener {
        void onRefresh(int action);
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseRecyclerView mRecyclerView;
    private ILayoutManager mLayoutManager;
    private BaseListAdapter mAdapter;
    private OnRecyclerRefreshListener mListener;
    /**
     * One request at a time: scrolling only starts load-more from idle, and only
     * onRefreshCompleted returns here.
     */
    private int mCurrentState = ACTION_IDLE;
    /**
     * Off until a page tells there is a next one (enableLoadMore(true)).
     */
    private boolean isLoadMoreEnabled = false;
    /**
     * Remembered so onRefreshCompleted can restore the pull after a load-more had switched it off.
     */
    private boolean isPullToRefreshEnabled = true;
    /**
     * Loading more starts when at most this many rows are left below the last visible one.
     */
    private int mCanLoadMoreInvisibleCount = 0;

    public PullRecycler(Context context) {
        super(context);
        setUpView();
    }

    public PullRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    public PullRecycler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpView();
    }

    private void setUpView() {
        mSwipeRefreshLayout = new SwipeRefreshLayout(getContext());
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = new BaseRecyclerView(getContext());
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.addView(mRecyclerView);
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also calls onScrolled after a layout, so a first page that already
                // reaches the threshold loads more without any scrolling.
                if (mCurrentState == ACTION_IDLE && isLoadMoreEnabled && checkIfNeedLoadMore()) {
                    startLoadMore();
                }
            }
        });
    }

    private boolean checkIfNeedLoadMore() {
        // Before the layout manager, adapter and listener are all set, load-more never starts.
        if (mLayoutManager == null || mAdapter == null || mListener == null) {
            return false;
        }
        int lastVisiblePosition = mLayoutManager.findLastVisiblePosition();
        int itemCount = mAdapter.getItemCount();
        // Example with 30 items and count 2: last visible 27 gives 30-1-27=2, which starts
        // loading; 26 gives 3, which does not. NO_POSITION (-1) is excluded because it would give
        // 30 and could pass a large count.
        return itemCount > 0 && lastVisiblePosition != RecyclerView.NO_POSITION
                && itemCount - 1 - lastVisiblePosition <= mCanLoadMoreInvisibleCount;
    }

    private void startLoadMore() {
        mCurrentState = ACTION_LOAD_MORE_REFRESH;
        // No pull while a page is loading; onRefreshCompleted gives it back.
        mSwipeRefreshLayout.setEnabled(false);
        // Posted: the adapter must not change inside a scroll callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // A pull or onRefreshCompleted between scheduling and running has changed the
                // state; then neither the footer nor the callback happens.
                if (mCurrentState != ACTION_LOAD_MORE_REFRESH) {
                    return;
                }
                mAdapter.onLoadMoreStateChanged(true);
                mListener.onRefresh(ACTION_LOAD_MORE_REFRESH);
            }
        });
    }

    /**
     * SwipeRefreshLayout 下拉回调
     */
    @Override
    public void onRefresh() {
        // The pull takes over from an unfinished load-more, so its footer is hidden here; the
        // later onRefreshCompleted then sees the pull state and leaves the footer alone.
        if (mCurrentState == ACTION_LOAD_MORE_REFRESH && mAdapter != null) {
            mAdapter.onLoadMoreStateChanged(false);
        }
        mCurrentState = ACTION_PULL_TO_REFRESH;
        if (mListener != null) {
            mListener.onRefresh(ACTION_PULL_TO_REFRESH);
        }
    }

    /**
     * 代码触发下拉刷新：显示刷新圈并回调 onRefresh(1)
     */
    public void setRefreshing() {
        // Posted, so the spinner and the callback run on a later turn of the main thread rather
        // than inside the caller.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * 刷新或加载更多结束
     */
    public void onRefreshCompleted() {
        // Only a load-more shows the footer, so only then is it hidden.
        if (mCurrentState == ACTION_LOAD_MORE_REFRESH && mAdapter != null) {
            mAdapter.onLoadMoreStateChanged(false);
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(isPullToRefreshEnabled);
        mCurrentState = ACTION_IDLE;
    }

    public void setSwipeRefreshing(boolean refreshing) {
        // Changes only the spinner; unlike setRefreshing it neither sets the state nor calls the
        // listener.
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void enableLoadMore(boolean enable) {
        // Only read on the next scroll callback; turning it off does not cancel a load-more
        // already started.
        isLoadMoreEnabled = enable;
    }

    public void enablePullToRefresh(boolean enable) {
        isPullToRefreshEnabled = enable;
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setCanLoadMoreInvisiableCount(int count) {
        // Since itemCount-1-lastVisible is never negative for a visible row, a negative count
        // means load-more never starts, and 0 means only the last row starts it.
        mCanLoadMoreInvisibleCount = count;
    }

    public void setOnRefreshListener(OnRecyclerRefreshListener listener) {
        mListener = listener;
    }

    public void setLayoutManager(ILayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        // setUpAdapter is not called here; the adapter reaches the layout manager only in
        // setAdapter.
        mRecyclerView.setLayoutManager(layoutManager.getLayoutManager());
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * Call after setLayoutManager: a grid layout manager learns from the adapter which rows span
     * the full width.
     */
    public void setAdapter(BaseListAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        if (mLayoutManager != null) {
            mLayoutManager.setUpAdapter(adapter);
        }
    }

    public BaseRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void scrollToTop() {
        // Goes through the layout manager's smoothScrollToPosition, so a BaseGridLayoutManager
        // slowed with setSpeedSlow scrolls slowly here.
        mRecyclerView.smoothScrollToPosition(0);
    }

    public void scrollToPositionOffset(int position, int offset) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch as well; the
        // row's top lands offset pixels from the list's start edge. Other layout managers ignore
        // the offset.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }
}
