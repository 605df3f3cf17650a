/*
 * Holds the views of one visitor cell that the adapter fills, bound by ButterKnife by id from the
 * item layout.
 */
package com.daldezo.app.modules.message.visitor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class VisitViewHolder extends BaseViewHolder{

    @BindView(R.id.item_visitor_avatar)
    public ImageView mAvatar;
    @BindView(R.id.item_visitor_like)
    public ImageView mLike;
    @BindView(R.id.item_visitor_certification)
    public ImageView mCertification;
    @BindView(R.id.item_visitor_name)
    public TextView mName;
    @BindView(R.id.item_visitor_status)
    public TextView mStatus;
    @BindView(R.id.item_visitor_time)
    public TextView mTime;
    @BindView(R.id.imageview_vip_simple)
    public ImageView imageviewVipSimple;

    /**
     * The Unbinder from bind is dropped, so these fields stay set for the holder's life.
     */
    public VisitViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
