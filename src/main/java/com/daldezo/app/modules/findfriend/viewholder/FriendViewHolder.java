/*
 * Holds the views of one friend list row, looked up once when the holder is created so that
 * binding code can set them without searching the layout again.
 */
package com.daldezo.app.modules.findfriend.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class FriendViewHolder extends BaseViewHolder {
    public TextView mNew;
    public ImageView mAvatar;
    public ImageView imageviewVipSimple;
    public ImageView mCertification;
    public ImageView mLike;
    public TextView mName;
    public TextView mStatus;
    public LinearLayout mRoot;
    public ImageView mCheck;

    /**
     * Each field is filled through retrieveView from the row's view, so every id listed here must
     * exist in the row layout used with this holder.
     */
    public FriendViewHolder(View itemView) {
        super(itemView);
        mNew = retrieveView(R.id.item_friend_new);
        mAvatar = retrieveView(R.id.item_friend_avatar);
        imageviewVipSimple = retrieveView(R.id.imageview_vip_simple);
        mCertification = retrieveView(R.id.item_friend_certification);
        mLike = retrieveView(R.id.item_friend_like);
        mName = retrieveView(R.id.item_friend_name);
        mStatus = retrieveView(R.id.item_friend_status);
        mRoot = retrieveView(R.id.item_friend_root);
        mCheck = retrieveView(R.id.item_friend_click_checkBox);
    }
}
