/*
 * Sets per-item offsets so grid columns get even spacing. Every item gets a 15dp top gap and no
 * bottom gap. Items whose view type is 0 get no side gaps, and the others split the spacing
 * according to their span index. includeEdge decides whether the outer left and right edges also
 * receive spacing.
 */
package com.daldezo.app.modules.dataexplain;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldezo.app.utils.UIUtil;

/**
 * 数据含义解释Grid边距
 */
public class DataExplainSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount; // 列数 2列 3列…
    private boolean includeEdge;

    public DataExplainSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State itemPosition) {

        // Rows are separated only by this fixed top gap, because the bottom is always zero.
        outRect.top = UIUtil.dp2px(15);
        outRect.bottom = 0;

        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        // 获取当前的spanIndex，不管跨度为多少都不会出错
        // 获取列索引 0=第1列 1=第2列 2=第3列 …
        int column = lp.getSpanIndex();
        // 获取第几个条目
        int adapterPosition = recyclerView.getChildAdapterPosition(view);

        int viewType = recyclerView.getAdapter().getItemViewType(adapterPosition);
        // Items reporting view type 0 are laid out edge to edge, with no side gaps.
        if (viewType == 0) {
            //打头部标签
            outRect.left = 0;
            outRect.right =  0;
        } else if (includeEdge) {

            // 左边距 = 间距 - （该列的索引 / 列数）* 间距
            outRect.left = spacing - column * spacing / spanCount;

            // 右边距 = （（该列的索引 + 1） / 列数） * 间距
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // 左边距 = （该列的索引 / 列数）* 间距
            outRect.left = column * spacing / spanCount;
            // 右边距 = 间距 - （（该列的索引 + 1 ）/ 列数 ） * 间距
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
    }
}
