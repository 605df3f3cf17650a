/*
 * Hosts a PullRecycler in a 1000 by 1000 Activity content view under Robolectric. It feeds the
 * view a 30-row text adapter and records every action the refresh listener reports. One test
 * checks that setRefreshing reports a single pull to refresh. The other scrolls to the last row
 * twice. With load more off, nothing is reported. With it on, the adapter gains a footer row and
 * one load-more request is reported. After a new item arrives and loading is turned off and
 * completed, the footer is gone and no further request is made.
 */
package com.daldezo.app.widget.pulltorefresh;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.widget.pulltorefresh.layoutManager.BaseLinearLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PullRecycler as the list pages drive it: a pull asks for page 1, reaching the bottom asks for
 * the next page with a footer row shown until onRefreshCompleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullRecyclerTest {

    /**
     * Rows are 100-pixel TextViews, so about ten fill the 1000-pixel viewport and position 29
     * starts well off screen.
     */
    static class TextAdapter extends BaseListAdapter<String> {
        TextAdapter(List<String> list) {
            super(list);
        }

        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new BaseViewHolder(textView);
        }

        @Override
        protected void bindData(BaseViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mList.get(position));
        }
    }

    private PullRecycler mPullRecycler;
    private List<String> mList;
    private TextAdapter mAdapter;
    /**
     * Each action passed to onRefresh, in order of arrival; the tests count and compare these.
     */
    private final List<Integer> mActions = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        mPullRecycler = new PullRecycler(activity);
        activity.setContentView(mPullRecycler, new ViewGroup.LayoutParams(1000, 1000));
        mList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            mList.add("item " + i);
        }
        mAdapter = new TextAdapter(mList);
        mPullRecycler.setOnRefreshListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int action) {
                mActions.add(action);
            }
        });
        mPullRecycler.setLayoutManager(new BaseLinearLayoutManager(activity));
        mPullRecycler.setAdapter(mAdapter);
        layout();
    }

    /**
     * Runs pending looper work, forces an exact 1000 by 1000 measure and layout, then idles again.
     * This lets scrolls and the callbacks posted during layout take effect before the asserts.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        mPullRecycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        mPullRecycler.layout(0, 0, 1000, 1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setRefreshingAsksForFirstPage() {
        mPullRecycler.setRefreshing();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, mActions.size());
        assertEquals(PullRecycler.ACTION_PULL_TO_REFRESH, (int) mActions.get(0));
        mPullRecycler.onRefreshCompleted();
    }

    @Test
    public void bottomLoadsMoreWithFooterOnlyWhenEnabled() {
        mPullRecycler.getRecyclerView().scrollToPosition(29);
        layout();
        // Load more is off by default, so reaching the bottom reports nothing.
        assertTrue(mActions.isEmpty());

        // Returning to the top first makes the next scroll to position 29 a fresh arrival at the
        // bottom once load more is on.
        mPullRecycler.getRecyclerView().scrollToPosition(0);
        layout();
        mPullRecycler.enableLoadMore(true);
        mPullRecycler.getRecyclerView().scrollToPosition(29);
        layout();
        assertEquals(1, mActions.size());
        assertEquals(PullRecycler.ACTION_LOAD_MORE_REFRESH, (int) mActions.get(0));
        // The 30 items plus the footer row at position 30.
        assertEquals(31, mAdapter.getItemCount());
        assertTrue(mAdapter.isLoadMoreFooter(30));

        // The page arrives while the footer is shown, then loading ends.
        mList.add("item 30");
        mAdapter.notifyItemInserted(30);
        mPullRecycler.enableLoadMore(false);
        mPullRecycler.onRefreshCompleted();
        layout();
        // Still 31 rows, but now all are items: the footer has been removed and "item 30" holds
        // position 30.
        assertEquals(31, mAdapter.getItemCount());
        assertFalse(mAdapter.isLoadMoreFooter(30));
        // The new bottom was reached with load more off, so no second request is added.
        assertEquals(1, mActions.size());
    }
}
