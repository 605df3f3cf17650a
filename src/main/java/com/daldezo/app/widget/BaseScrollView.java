/*
 * ScrollView that records in the public isTop field whether its vertical offset is at or above the
 * top, updating it on every scroll change, and that scrolls smoothly to either end.
 */
package com.daldezo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 记录是否在顶部，并提供滚动到顶部/底部
 */
public class BaseScrollView extends ScrollView {

    /**
     * True while the content is scrolled to its top edge.
     */
    public boolean isTop = true;

    public BaseScrollView(Context context) {
        super(context);
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only scroll callbacks update the flag, so it starts true and keeps its value until the
        // next scroll change. t<=0 also counts an overscroll past the top.
        isTop = t <= 0;
    }

    public void scrollToTop() {
        smoothScrollTo(0, 0);
    }

    /**
     * Scrolls without moving the focus, so a focused input keeps the keyboard.
     */
    public void scrollToBottom() {
        // Posting defers the measurement until after any pending layout pass, so a child that has
        // just grown is read at its new height.
        post(new Runnable() {
            @Override
            public void run() {
                if (getChildCount() > 0) {
                    // The target is the child's bottom plus the bottom padding minus the viewport
                    // height. A child bottom of 2000, padding 20 and height 800 give 1220;
                    // ScrollView clamps a negative target when the content is shorter than the
                    // view.
                    smoothScrollTo(0, getChildAt(0).getBottom() + getPaddingBottom() - getHeight());
                }
            }
        });
    }
}
