/*
 * Binds the views of one blacklist row once, at construction, and exposes them as public fields so
 * an adapter can fill the avatar, name and time and wire the delete button.
 */
package com.daldezo.app.modules.mine.blacklist.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class BlackListViewHolder extends BaseViewHolder {

    public ImageView mImageView;

    public TextView mName;

    public TextView mDate;

    public Button mDelete;

    /**
     * Swipe library container for the row, looked up from the same item view as the other fields.
     */
    public SwipeLayout mSwipeLayout;

    public BlackListViewHolder(View itemView) {
        super(itemView);
        mImageView = (ImageView) retrieveView(R.id.item_blacklist_user_avatar);
        mName = (TextView) retrieveView(R.id.item_blacklist_username);
        mDate = (TextView) retrieveView(R.id.item_blacklist_time);
        mDelete = (Button) retrieveView(R.id.item_blacklist_delete);
        mSwipeLayout = (SwipeLayout) retrieveView(R.id.item_blacklist_swipelayout);
    }
}
