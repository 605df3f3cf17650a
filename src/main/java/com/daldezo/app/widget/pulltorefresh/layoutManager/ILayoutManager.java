package com.daldezo.app.widget.pulltorefresh.layoutManager;

import android.support.v7.widget.RecyclerView;

import com.daldezo.app.base.adapter.BaseListAdapter;

/********************
 * 布局管理器
 ********************/

public interface ILayoutManager {
    /**
     * 获取布局管理器
     * @return 布局管理器
     */
    RecyclerView.LayoutManager getLayoutManager();

    /**
     * 获取第一个可见View的位置
     * @return 当前的View
     */
    int findFirstVisibleItemPosition();

    /**
     * 获取最后可见ItemView的位置
     * @return position
     */
    int findLastVisibleItemPosition();

    /**
     * 获取最后可见的位置
     * @return postion
     */
    int findLastVisiblePosition();

    /**
     * 完全可见的第一个item的位置
     * @return position
     */
    int findFirstCompletelyVisibleItemPosition();

    /**
     * 设置适配器
     * @param adapter adapter
     */
    void setUpAdapter(BaseListAdapter adapter);

}
