/*
 * ViewPager whose touch paging can be turned off with setCanScroll. When it is off, both touch
 * hooks return false, so swipes are neither intercepted nor consumed, while children still receive
 * their touches and setCurrentItem still works.
 */
package com.daldezo.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager（setCurrentItem 仍然有效）
 */
public class BaseViewPager extends ViewPager {

    private boolean mCanScroll = true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: when paging is disabled the parent handler is never called, so drag
        // tracking does not start.
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mCanScroll && super.onTouchEvent(ev);
    }
}
