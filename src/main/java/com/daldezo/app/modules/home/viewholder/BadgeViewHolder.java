/*
 * Looks up the icon and name views of one badge row once, when the holder is built. An adapter can
 * then fill a recycled row through these public fields without searching the layout again.
 */
package com.daldezo.app.modules.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

/**
 * 徽章：图标和名字
 */
public class BadgeViewHolder extends BaseViewHolder {

    public ImageView mImageView;
    public TextView mName;

    public BadgeViewHolder(View itemView) {
        super(itemView);
        mImageView = retrieveView(R.id.item_mine_badge_img);
        mName = retrieveView(R.id.item_mine_badge_name);
    }
}
