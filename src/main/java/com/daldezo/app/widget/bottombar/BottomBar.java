/*
 * Lays out BottomBarTab views in a horizontal row with equal widths, tracks one selected position
 * and reports changes to a single listener. addItem appends a tab and wires its click to
 * setCurrentItem with its index, so clicks and code take the same path. The badge setters find
 * tabs by the same index and ignore positions out of range.
 */
package com.daldezo.app.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：横向平分的 BottomBarTab，点击或 setCurrentItem 切换
 */
public class BottomBar extends LinearLayout {

    /**
     * Tabs in the order added; an index here equals the position the tab reports on click and
     * through setTabPosition.
     */
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * Starts at 0, so selecting tab 0 first reports a reselect rather than a selection.
     */
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // Read before adding, so the first tab gets 0, the second 1, and so on.
        final int position = mTabs.size();
        // Width 0 with weight 1 gives every tab an equal share of the row.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setTabPosition(position);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        mTabs.add(tab);
        addView(tab);
        return this;
    }

    /**
     * Selecting the current tab again reports a reselect; any other tab moves the selection and
     * reports it with the previous position.
     */
    public void setCurrentItem(int position) {
        // Positions outside the added tabs are ignored without a callback.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int prePosition = mCurrentPosition;
        // The old tab is cleared before the new one is marked, and the listener hears
        // onTabSelected before onTabUnselected.
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        if (mListener != null) {
            mListener.onTabSelected(position, prePosition);
            mListener.onTabUnselected(prePosition);
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setTabBadgeRedDot(int position, boolean visible) {
        if (position >= 0 && position < mTabs.size()) {
            mTabs.get(position).setRedDotVisible(visible);
        }
    }

    /**
     * A count of 0 or less hides the badge.
     */
    public void setTabBadgeNumber(int position, int number) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        if (number > 0) {
            mTabs.get(position).setCount(number);
        } else {
            mTabs.get(position).hideCount();
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
