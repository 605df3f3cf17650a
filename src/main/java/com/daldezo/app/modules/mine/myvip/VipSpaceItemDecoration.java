/*
 * Sets per-item offsets for grid children. The horizontal spacing is split across columns so each
 * gap between neighbours equals spacing, with or without the outer edges, and a fixed gap is
 * placed below each item.
 */
package com.daldezo.app.modules.mine.myvip;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldezo.app.utils.UIUtil;

public class VipSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;
    private boolean includeEdge;

    public VipSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.bottom = UIUtil.dp2px(15.0F);
        // Assumes the RecyclerView uses a GridLayoutManager; any other layout params fail this
        // cast.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = lp.getSpanIndex();

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right of 30/10, 20/20 and 10/30,
            // so inner gaps are 10+20=30. Multiplying before dividing keeps integer truncation
            // small.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // The same grid without edges gives 0/20, 10/10 and 20/0: outer sides are zero and
            // inner gaps stay 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
    }
}
