/*
 * In a grid, rows that span all columns, such as headers and separators, get no offsets; every
 * other item, and every item outside a GridLayoutManager, gets the space above it and to its
 * right.
 */
package com.daldezo.app.widget.pulltorefresh.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 两个列表（网格）的间距：普通格子右边和上边留出间距，占满一行的标题和分割线不留
 */
public class TwoListSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public TwoListSpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Example with 3 columns: a header spanning 3 gets nothing, while a cell spanning 1
            // gets the space.
            if (lp.getSpanSize() == ((GridLayoutManager) layoutManager).getSpanCount()) {
                outRect.set(0, 0, 0, 0);
                return;
            }
        }
        outRect.set(0, mSpace, mSpace, 0);
    }
}
