/*
 * Gives every item, in any layout manager, the same gap above it and to its right.
 */
package com.daldezo.app.widget.pulltorefresh.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每一项右边和上边留出间距；列表左边的间距由 RecyclerView 的 paddingLeft 给出
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;
    private final int mVerticalSpace;

    public SpaceItemDecoration(int space) {
        // One value serves as both the horizontal and the vertical gap.
        this(space, space);
    }

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rect order is left, top, right, bottom: the vertical space goes on top and the
        // horizontal space on the right.
        outRect.set(0, mVerticalSpace, mHorizontalSpace, 0);
    }
}
