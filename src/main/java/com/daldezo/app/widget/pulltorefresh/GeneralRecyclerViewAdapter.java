/*
 * Names the MultiTypeAdapter used by EnhancedRecyclerView and declares the click interface its
 * providers report through; the no-argument constructor starts from an empty, growable ArrayList.
 */
package com.daldezo.app.widget.pulltorefresh;

import android.view.View;

import com.daldezo.app.widget.pulltorefresh.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的多类型Adapter：用 register(类, ItemViewProvider) 注册每种数据对应的视图。
 */
public class GeneralRecyclerViewAdapter extends MultiTypeAdapter {

    /**
     * Row clicks, reported by the providers that take one.
     */
    public interface OnItemClickListener {
        void onClick(int position, View itemView);

        void onLongClick(int position, View itemView);
    }

    public GeneralRecyclerViewAdapter() {
        this(new ArrayList<>());
    }

    public GeneralRecyclerViewAdapter(List<?> items) {
        super(items);
    }
}
