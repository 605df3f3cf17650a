/*
 * Adapts GridLayoutManager to ILayoutManager: it returns itself, reports the last visible item,
 * and once setUpAdapter has run it makes the adapter's footer and section headers take a full row.
 * smoothScrollToPosition uses its own scroller, whose time per pixel is multiplied by
 * mSpeedFactor.
 */
package com.daldezo.app.widget.pulltorefresh.layoutManager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.daldezo.app.base.adapter.BaseListAdapter;

/**
 * 网格布局管理器：分组头和加载更多的底部占满一行
 */
public class BaseGridLayoutManager extends GridLayoutManager implements ILayoutManager {

    /**
     * Multiplies the time smooth scrolling takes per pixel; setSpeedSlow raises it.
     */
    private float mSpeedFactor = 1f;

    public BaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    @Override
    public int findLastVisiblePosition() {
        // Returns NO_POSITION when nothing is laid out; PullRecycler checks for that.
        return findLastVisibleItemPosition();
    }

    @Override
    public void setUpAdapter(final BaseListAdapter adapter) {
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer is checked first: isSectionHeader may index the data list directly.
                if (adapter.isLoadMoreFooter(position) || adapter.isSectionHeader(position)) {
                    // With 4 columns a footer or header takes all 4 spans, while any other row
                    // takes 1.
                    return getSpanCount();
                }
                return 1;
            }
        });
    }

    /**
     * 平滑滚动变慢（如回到顶部）
     */
    public void setSpeedSlow() {
        // A factor of 4 makes every pixel take four times as long, so the same distance scrolls
        // four times slower.
        mSpeedFactor = 4f;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller each call; its speed per pixel is the superclass value times
        // mSpeedFactor.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics) * mSpeedFactor;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
