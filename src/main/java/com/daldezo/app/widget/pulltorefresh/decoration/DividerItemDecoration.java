/*
 * Reserves the divider's height under every child in getItemOffsets and paints the drawable into
 * that gap in onDraw. Because onDraw runs before the children are drawn, the divider lies beneath
 * them. Both methods take the height from getDividerHeight, so the gap and the drawn line always
 * match.
 */
package com.daldezo.app.widget.pulltorefresh.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的分割线：每一项下面画一次给定的 drawable
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerItemDecoration(Context context, @DrawableRes int drawableId) {
        // Loaded once; setBounds is reset for each child in onDraw, so this one instance draws
        // every divider.
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * A drawable without an intrinsic height (e.g. a plain colour) draws a 1px line.
     */
    private int getDividerHeight() {
        int height = mDivider.getIntrinsicHeight();
        return height > 0 ? height : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applied to every item, including the last one.
        outRect.set(0, 0, 0, getDividerHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list's padded width, not the child's own left and right.
        int right = parent.getWidth() - parent.getPaddingRight();
        int dividerHeight = getDividerHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY lets the line follow a moving item: bottom 300, margin 4 and
            // translationY 10.4 give top 314.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + dividerHeight);
            mDivider.draw(c);
        }
    }
}
