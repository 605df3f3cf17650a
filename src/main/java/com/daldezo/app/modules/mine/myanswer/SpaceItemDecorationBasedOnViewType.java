/*
 * Sets per-item offsets for a RecyclerView laid out by GridLayoutManager. getItemOffsets zeroes
 * the rect and then gives left, right and bottom spacing only to items whose span size is below
 * spanCount. Full-width items and views without grid layout params get no offsets. includeEdge
 * chooses whether the outer edges also get spacing.
 */
package com.daldezo.app.modules.mine.myanswer;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：只给占一列的条目（付费用户头像）加列间距和底部间距，占满一行的条目（状态、问答、header）不加。
 */
public class SpaceItemDecorationBasedOnViewType extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;
    private boolean includeEdge;

    public SpaceItemDecorationBasedOnViewType(int spanCount, int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zeroing first means that each early return below leaves the item with no offsets at all.
        outRect.set(0, 0, 0, 0);
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() >= spanCount) {
            return;
        }
        int column = lp.getSpanIndex();
        if (includeEdge) {
            // 例如 3 列、间距 45：第 0 列 45/15，第 1 列 30/30，第 2 列 15/45，每个间隙都是 45
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // Without edges, for 3 columns and spacing 45: column 0 gets 0/30, column 1 gets 15/15
            // and column 2 gets 30/0. Each inner gap is 45 and the outer edges are 0. Multiplying
            // before dividing keeps integer truncation small.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        outRect.bottom = spacing;
    }
}
