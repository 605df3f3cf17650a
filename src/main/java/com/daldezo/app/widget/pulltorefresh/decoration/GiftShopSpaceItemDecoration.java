package com.daldezo.app.widget.pulltorefresh.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 礼物网格的间距：每列左右（含两边）等分 horizontalSpace，上面留 verticalSpace。
 * 占满一行的项不留左右间距。
 */
public class GiftShopSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;
    private final int mVerticalSpace;

    public GiftShopSpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = mVerticalSpace;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            outRect.left = mHorizontalSpace;
            outRect.right = mHorizontalSpace;
            return;
        }
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() == spanCount) {
            return;
        }
        // With 4 columns and space s, column 0 gets s on the left and 3s/4 on the right, column 1
        // s/4 and s/2, and so on, so every gap (edges included) is s wide.
        int column = lp.getSpanIndex();
        outRect.left = mHorizontalSpace - column * mHorizontalSpace / spanCount;
        outRect.right = (column + 1) * mHorizontalSpace / spanCount;
    }
}
