/*
 * Gives every grid item a fixed 15dp top gap and no bottom gap, and splits the horizontal spacing
 * between columns from each item's span index so all columns end up the same width; spanCount must
 * be nonzero since it divides.
 */
package com.daldezo.app.modules.mine.myprop;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldezo.app.utils.UIUtil;

public class PropSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private boolean includeEdge;
    private int spacing;


    /**
     * @param spanCount   列数
     * @param spacing     同一行左右之间的间距（单位：像素）
     * @param includeEdge 是否应用于第一列，如果是false，第一列会没有左边距
     */
    public PropSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置同一列，上下之间的间距
        outRect.top = UIUtil.dp2px(15);

        //下边距设为0
        outRect.bottom = 0 ;
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        //spanIndex 规范来讲应该叫列索引，也就是第几列
        int columnIndex = lp.getSpanIndex();
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: columns 0, 1, 2 get left 30, 20, 10 and
            // right 10, 20, 30, so outer edges and inner gaps are all 30; without includeEdge the
            // same columns get left 0, 10, 20 and right 20, 10, 0.
            outRect.left = spacing - spacing * columnIndex / spanCount;
            outRect.right = (columnIndex + 1) * spacing / spanCount;
        } else {
            // 除了第一列，其他列都有左边距
            outRect.left = spacing * columnIndex / spanCount;
            outRect.right = spacing - (columnIndex + 1) * spacing / spanCount;
        }
    }

}
