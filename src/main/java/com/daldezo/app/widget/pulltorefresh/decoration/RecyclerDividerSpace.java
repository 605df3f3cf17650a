/*
 * Adds a strip to the right of and below every item, then fills both strips with one solid colour
 * in onDraw; horizontalLine is the bottom strip's height and verticalLine the right strip's width.
 */
package com.daldezo.app.widget.pulltorefresh.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 用颜色线分隔网格：每一项下面画 horizontalLine 高的线，右边画 verticalLine 宽的线
 */
public class RecyclerDividerSpace extends RecyclerView.ItemDecoration {

    private final int mHorizontalLine;
    private final int mVerticalLine;
    /**
     * Anti-aliased fill painted in the colour given to the constructor.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerDividerSpace(int horizontalLine, @ColorInt int color, int verticalLine) {
        mHorizontalLine = horizontalLine;
        mVerticalLine = verticalLine;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets both strips, so the last column and last row also show lines at the
        // right and bottom edges.
        outRect.set(0, 0, mVerticalLine, mHorizontalLine);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // These are the child's laid-out edges; margins and translation are not added.
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // Line under the item, running under the vertical line too so the corners meet.
            c.drawRect(left, bottom, right + mVerticalLine, bottom + mHorizontalLine, mPaint);
            // Line right of the item.
            c.drawRect(right, top, right + mVerticalLine, bottom, mPaint);
        }
    }
}
