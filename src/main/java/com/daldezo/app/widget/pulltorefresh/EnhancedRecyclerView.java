/*
 * Wraps a plain RecyclerView in a SwipeRefreshLayout inside this FrameLayout and reports two
 * triggers to one listener: a pull (or setRefreshing) and reaching the last item while load-more
 * is on. mCurrentState allows one request at a time: a scroll starts load-more only from idle, and
 * the page must call onRefreshCompleted to return to idle and give the pull back. Scroll positions
 * also go to an OnScrolledListener, but only for scrolls the user started. Load-more cannot fire
 * before setLayoutManager, setAdapter and setOnRefreshListener have all been called.
 */
package com.daldezo.app.widget.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.layoutManager.ILayoutManager;

/**
 * 多类型数据（GeneralRecyclerViewAdapter）的下拉刷新列表。
 * 下拉回调 onRefresh(1)，滚到底部（打开了加载更多时）回调 onRefresh(2)；
 * 加载中的底部由页面自己以 FooterLoadMoreModel 放进数据里。
 */
public class EnhancedRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These are the codes handed to onRefresh; the listener only ever gets 1 or 2, while 0 is just
     * the internal idle state.
     */
    public static final int ACTION_IDLE = 0;
    public static final int ACTION_PULL_TO_REFRESH = 1;
    public static final int ACTION_LOAD_MORE_REFRESH = 2;

    public interface OnRecyclerRefreshListener {
        void onRefresh(int action);
    }

    public interface OnScrolledListener {
        /**
         * True when the list cannot scroll further down, which also holds for a list shorter than
         * the view.
         */
        void onScrolled(boolean scrolledToBottom);
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ILayoutManager mLayoutManager;
    private OnRecyclerRefreshListener mListener;
    private OnScrolledListener mOnScrolledListener;
    /**
     * Set by a drag and kept through the fling after it; a settle that starts without a drag, such
     * as smoothScrollToPosition, leaves it false.
     */
    private boolean mUserScrolling;
    private int mCurrentState = ACTION_IDLE;
    private boolean isLoadMoreEnabled = false;
    private boolean isPullToRefreshEnabled = true;

    public EnhancedRecyclerView(Context context) {
        super(context);
        setUpView();
    }

    public EnhancedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    public EnhancedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpView();
    }

    private void setUpView() {
        mSwipeRefreshLayout = new SwipeRefreshLayout(getContext());
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.addView(mRecyclerView);
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A scroll the user started reports where it came to rest.
                if (mOnScrolledListener != null && newState == RecyclerView.SCROLL_STATE_IDLE && mUserScrolling) {
                    // Reported before the flag is reset below; in the other order the flag would
                    // already be false at idle and this report would never happen.
                    mOnScrolledListener.onScrolled(!recyclerView.canScrollVertically(1));
                }
                // Trace: DRAGGING sets true, SETTLING after a drag keeps true, SETTLING from code
                // (flag false) stays false, IDLE clears it.
                mUserScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || (mUserScrolling && newState == RecyclerView.SCROLL_STATE_SETTLING);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the user's scrolling is reported: layout passes and the code's own smooth
                // scrolls (to the newest message) pass through positions above the bottom too.
                if (mOnScrolledListener != null && mUserScrolling) {
                    mOnScrolledListener.onScrolled(!recyclerView.canScrollVertically(1));
                }
                // RecyclerView also calls onScrolled after a layout, so a first page that already
                // shows its last item starts load-more without any scrolling.
                if (mCurrentState == ACTION_IDLE && isLoadMoreEnabled && checkIfNeedLoadMore()) {
                    mCurrentState = ACTION_LOAD_MORE_REFRESH;
                    // No pull while loading more; onRefreshCompleted restores it according to
                    // isPullToRefreshEnabled.
                    mSwipeRefreshLayout.setEnabled(false);
                    // Posted: the page changes its data in the callback, not allowed while scrolling.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // checkIfNeedLoadMore only returned true with a listener set.
                            mListener.onRefresh(ACTION_LOAD_MORE_REFRESH);
                        }
                    });
                }
            }
        });
    }

    /**
     * Triggers only when the very last adapter position is visible: with 20 items, last visible 19
     * gives true and 18 gives false. An empty adapter never triggers.
     */
    private boolean checkIfNeedLoadMore() {
        if (mLayoutManager == null || mRecyclerView.getAdapter() == null || mListener == null) {
            return false;
        }
        int lastVisiblePosition = mLayoutManager.findLastVisiblePosition();
        int itemCount = mRecyclerView.getAdapter().getItemCount();
        return itemCount > 0 && lastVisiblePosition == itemCount - 1;
    }

    @Override
    public void onRefresh() {
        // From here until onRefreshCompleted the state is not idle, so scrolling cannot start a
        // load-more during a refresh.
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
     * Must follow every onRefresh(1) or onRefresh(2); until it is called the state stays non-idle
     * and load-more never fires again.
     */
    public void onRefreshCompleted() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Gives the pull back only if the page has not turned it off.
        mSwipeRefreshLayout.setEnabled(isPullToRefreshEnabled);
        mCurrentState = ACTION_IDLE;
    }

    public void enableLoadMore(boolean enable) {
        // Only read on the next scroll callback; turning it off does not stop a load-more already
        // started.
        isLoadMoreEnabled = enable;
    }

    public void enablePullToRefresh(boolean enable) {
        isPullToRefreshEnabled = enable;
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setOnRefreshListener(OnRecyclerRefreshListener listener) {
        mListener = listener;
    }

    public void setOnScrolledListener(OnScrolledListener onScrolledListener) {
        mOnScrolledListener = onScrolledListener;
    }

    /**
     * The wrapper is kept for position queries, and its underlying manager is what the
     * RecyclerView actually uses.
     */
    public void setLayoutManager(ILayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mRecyclerView.setLayoutManager(layoutManager.getLayoutManager());
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * The item count for load-more is read back from the RecyclerView's adapter, so this is the
     * adapter that count comes from.
     */
    public void setAdapter(GeneralRecyclerViewAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public int getFirstVisibleItemPosition() {
        // Requires setLayoutManager first; mLayoutManager is used without a null check.
        return mLayoutManager.findFirstVisibleItemPosition();
    }

    /**
     * 直接跳到某一项
     */
    public void moveToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * 平滑滚动到某一项
     */
    public void scrollToPosition(int position) {
        // A smooth scroll settles without a drag, so mUserScrolling stays false and the
        // OnScrolledListener hears nothing about it.
        mRecyclerView.smoothScrollToPosition(position);
    }

    public void scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }
}
