/*
 * Row holder that adds no fields or binding of its own to BaseViewHolder.
 */
package com.daldezo.app.modules.message.favorite.viewHolder;

import android.view.View;

import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class DividerLineViewHolder extends BaseViewHolder {
    public DividerLineViewHolder(View itemView) {
        super(itemView);
    }
}
