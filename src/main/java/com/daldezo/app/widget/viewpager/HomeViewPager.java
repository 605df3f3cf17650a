/*
 * A ViewPager that blocks its parent from intercepting touches as soon as a finger goes down, and
 * gives the gesture back once the drag turns mainly vertical or the gesture ends. The down
 * position saved on ACTION_DOWN is the reference each move is measured from.
 */
package com.daldezo.app.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 嵌在纵向滚动容器（ScrollView、SwipeRefreshLayout）里的 ViewPager：
 * 横向拖动时不让父容器拦截触摸事件
 */
public class HomeViewPager extends ViewPager {

    /**
     * Distance in pixels, scaled for the screen, a finger must move before it counts as a drag.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public HomeViewPager(Context context) {
        this(context, null);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The gesture is claimed at once so the parent cannot take the first horizontal
                // moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Example with a slop of 16: dx 5, dy 20 hands the gesture back; dx 30, dy 20
                // keeps it.
                float dy = Math.abs(ev.getY() - mDownY);
                // A mainly vertical drag is given back to the parent.
                if (dy > mTouchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing at the end leaves the parent free to intercept at the start of the
                // next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Every event still reaches the ViewPager's own handling, so paging keeps working.
        return super.dispatchTouchEvent(ev);
    }
}
