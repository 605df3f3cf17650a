/*
 * Holds the header cell's avatar image and add badge, looked up by ButterKnife from the inflated
 * layout.
 */
package com.daldezo.app.modules.message.visitor.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class VisitAttractViewHolder extends BaseViewHolder {

    @BindView(R.id.item_visitor_attract_avatar)
    public ImageView mAvatar;
    @BindView(R.id.item_visitor_attract_add)
    public View mAdd;

    /**
     * The Unbinder returned by bind is dropped, so the fields stay set for the holder's life.
     */
    public VisitAttractViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
