/*
 * Thin subclass of DragSelectRecyclerView that PullRecycler builds in code; it offers only the
 * one- and two-argument constructors, so no default style attribute can be passed.
 */
package com.daldezo.app.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;

/**
 * PullRecycler 里的 RecyclerView，支持拖动多选
 */
public class BaseRecyclerView extends DragSelectRecyclerView {

    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
