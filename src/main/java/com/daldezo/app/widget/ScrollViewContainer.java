/*
 * Stacks two children as full-height pages, one below the other, and moves between them by
 * scrolling the container itself, so a scroll offset of 0 shows the first page and one height
 * shows the second. onMeasure gives every child the container's exact width and height, and
 * onLayout places child i at i times that height. A touch starts in onInterceptTouchEvent, which
 * uses the current page and canScroll to decide whether the gesture may leave the page; past the
 * touch slop it takes the touch, and onTouchEvent drags the content and on release calls
 * smoothScrollToPage to switch or snap back. The Scroller animation advances through computeScroll
 * on each redraw, and the listener hears of a change as soon as the animation starts.
 */
package com.daldezo.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的容器：第一个子 View 是第一页，第二个子 View 是第二页，每页与容器同高。
 * 第一页滚到底后继续上拉进入第二页；第二页在顶部时下拉回到第一页。
 */
public class ScrollViewContainer extends ViewGroup {

    /**
     * 拖动超过页高的这一比例即切换页面
     */
    private static final float SWITCH_RATIO = 0.2f;
    /**
     * Length in milliseconds of the switch or snap-back animation, passed to Scroller.startScroll.
     */
    private static final int DURATION = 300;

    /**
     * Drives the animated scroll; computeScroll reads its position every frame, and onLayout
     * leaves the offset alone while it is still running.
     */
    private final Scroller mScroller;
    /**
     * How far the finger must move from its down point before a pull counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * Page shown or being animated to: 0 for the first child, 1 for the second; it changes when
     * the animation starts, not when it ends.
     */
    private int mCurrentViewIndex = 0;
    private boolean mCanPullUp;
    private boolean mCanPullDown;
    /**
     * True from the move that passed the slop until up or cancel; both touch methods act on it.
     */
    private boolean mDragging;
    /**
     * mDownY anchors the slop test, while mLastY is the previous drag point for the step-by-step
     * offset.
     */
    private float mDownY;
    private float mLastY;
    private onPageViewChangedListener mListener;

    public ScrollViewContainer(Context context) {
        this(context, null);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPageViewChangedListener(onPageViewChangedListener listener) {
        mListener = listener;
    }

    public int getmCurrentViewIndex() {
        return mCurrentViewIndex;
    }

    /**
     * Allows or stops pulling up into the second page for the touch under way; each new touch
     * checks again whether the first page has reached its bottom.
     */
    public void setCanPullUp(boolean canPullUp) {
        mCanPullUp = canPullUp;
    }

    public void scrollToFirstPage() {
        smoothScrollToPage(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: AT_MOST 800 with a first page measuring 1200 gives height 800; UNSPECIFIED
        // gives 1200.
        if (heightMode != MeasureSpec.EXACTLY && getChildCount() > 0) {
            // Without a fixed height the first page decides the page height.
            View first = getChildAt(0);
            measureChild(first, widthMeasureSpec, heightMeasureSpec);
            height = heightMode == MeasureSpec.AT_MOST
                    ? Math.min(height, first.getMeasuredHeight()) : first.getMeasuredHeight();
        } else if (heightMode != MeasureSpec.EXACTLY) {
            // No children and no exact height leaves a zero-height container.
            height = 0;
        }
        // Every child is forced to the same exact size so both pages are one container height
        // tall.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With a height of 1000 the first page spans 0 to 1000 and the second 1000 to 2000.
            child.layout(0, i * height, r - l, (i + 1) * height);
        }
        // A relayout during the animation must not jump the offset; computeScroll finishes the
        // move.
        if (!mScroller.isFinished()) {
            return;
        }
        // Otherwise the offset is set to the current page's top, so a height change keeps the page
        // aligned.
        scrollTo(0, mCurrentViewIndex * height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is no second page, so every touch goes to the
        // children.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                // The first page may be left only from its bottom, the second only from its top.
                mCanPullUp = mCurrentViewIndex == 0 && !canScroll(getChildAt(0), 1);
                mCanPullDown = mCurrentViewIndex == 1 && !canScroll(getChildAt(1), -1);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A drag starts only for a pull in the allowed direction beyond the slop: upward
                // (negative dy) from the first page, downward from the second; && binds tighter
                // than ||.
                if (mCanPullUp && dy < -mTouchSlop || mCanPullDown && dy > mTouchSlop) {
                    mDragging = true;
                    // Restarting mLastY here keeps the content from jumping by the slop distance
                    // on the first drag step.
                    mLastY = ev.getY();
                    // Keeps ancestors from taking over the gesture once this container owns it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child.
        return mDragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            // Without a drag the event is left unconsumed.
            return false;
        }
        int height = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving up (y falling) raises the scroll offset and pulls the second
                // page into view.
                int target = (int) (getScrollY() - (ev.getY() - mLastY));
                // Both pages drag within the range between the two page positions.
                scrollTo(0, Math.max(0, Math.min(height, target)));
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Example: height 1000, page 0, released at scrollY 250: offset 250 exceeds 200,
                // so it switches to page 1; at 150 it snaps back to page 0.
                int offset = Math.abs(getScrollY() - mCurrentViewIndex * height);
                if (offset > height * SWITCH_RATIO) {
                    // 1 - index toggles between 0 and 1.
                    smoothScrollToPage(1 - mCurrentViewIndex);
                } else {
                    smoothScrollToPage(mCurrentViewIndex);
                }
                break;
        }
        return true;
    }

    private void smoothScrollToPage(int page) {
        int target = page * getHeight();
        // The delta is negative when returning to the first page.
        mScroller.startScroll(0, getScrollY(), 0, target - getScrollY(), DURATION);
        // The redraw is what makes computeScroll run and begin the animation.
        invalidate();
        // A snap-back to the same page does not notify the listener.
        if (page != mCurrentViewIndex) {
            mCurrentViewIndex = page;
            if (mListener != null) {
                mListener.onPageViewChanged(page);
            }
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset turns false once the animation is over, which ends the redraw loop.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // Schedules the next frame so the animation keeps advancing.
            postInvalidate();
        }
    }

    /**
     * Whether the view or any visible view inside it can still scroll in the direction
     * (positive = towards the bottom).
     */
    private static boolean canScroll(View view, int direction) {
        // Hidden content never blocks leaving the page.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // Searches depth-first; the first descendant that can still scroll answers true.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface onPageViewChangedListener {
        void onPageViewChanged(int currentPage);
    }
}
