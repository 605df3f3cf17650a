/*
 * Shows each FilterFriends row as its title with a leading icon, followed by its current value,
 * using item_filter_fiend views.
 */
package com.daldezo.app.modules.findfriend.child.friendfilter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.List;

public class FilterFriendsAdapter extends BaseListAdapter<FilterFriends> {


    public FilterFriendsAdapter(List<FilterFriends> list) {
        super(list);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new FilterFriendsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_fiend, parent, false));
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // Casts without a check, relying on onCreateNormalViewHolder producing only
        // FilterFriendsViewHolder.
        FilterFriendsViewHolder viewHolder = (FilterFriendsViewHolder) holder;
        FilterFriends filterFriends = mList.get(position);
        viewHolder.name.setText(filterFriends.getTitle());
        viewHolder.content.setText(filterFriends.getContent());
        Drawable drawable = UIUtil.getDrawable(filterFriends.getRes());
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set
        // first from its minimum size; with unset bounds the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        viewHolder.name.setCompoundDrawables(drawable, null, null, null);
    }
}
