/*
 * Holds the title and value TextViews of one filter row, looked up by id once when the holder is
 * created.
 */
package com.daldezo.app.modules.findfriend.child.friendfilter;

import android.view.View;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class FilterFriendsViewHolder extends BaseViewHolder{
    public TextView name;
    public TextView content;

    public FilterFriendsViewHolder(View inflate) {
        super(inflate);
        name = (TextView) retrieveView(R.id.filter_friend_name);
        content = (TextView) retrieveView(R.id.filter_friend_content);
    }
}
