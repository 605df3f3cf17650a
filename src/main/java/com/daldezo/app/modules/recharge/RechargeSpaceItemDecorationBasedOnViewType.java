/*
 * Sets spacing around recycler items by view type. Every item gets a 10 dp top gap. Type 0 items
 * get side offsets worked out from their column in the grid, and type 1 items get 16 dp on both
 * sides.
 */
package com.daldezo.app.modules.recharge;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldezo.app.utils.UIUtil;

public class RechargeSpaceItemDecorationBasedOnViewType extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;
    private boolean includeEdge;
    public RechargeSpaceItemDecorationBasedOnViewType(int spanCount, int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemViewType = parent.getAdapter().getItemViewType(position);
        outRect.top = UIUtil.dp2px(10.0F);
        outRect.bottom = 0;
        if (itemViewType == 0) {

            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int column = lp.getSpanIndex();
            // with includeEdge the left and right edges of the grid get spacing too
            if (includeEdge) {
                // Example with spacing 48 px and 3 columns: column 0 gets 48 left and 16 right,
                // column 1 gets 32 and 32, and column 2 gets 16 and 48, so every gap and both
                // outer edges are 48.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
            } else {
                // Without edges, the outer sides get 0 and each inner gap still adds up to
                // spacing: 32 + 16 for 48 px.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
            }
        } else if (itemViewType == 1) {
            outRect.left = UIUtil.dp2px(16.0F);
            outRect.right = UIUtil.dp2px(16.0F);
        }
    }
}
