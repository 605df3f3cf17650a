/*
 * Keeps the title and content TextViews of one profile-detail row, found once with findViewById
 * when the holder is built. Unlike the other holders, it extends RecyclerView.ViewHolder directly.
 */
package com.daldezo.app.modules.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daldezo.app.R;

/**
 * 个人资料的一行：标题和内容
 */
public class PersonalAboutMeViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView content;

    public PersonalAboutMeViewHolder(View itemView) {
        super(itemView);
        // The cast throws ClassCastException if an id points at a view that is not a TextView.
        title = (TextView) itemView.findViewById(R.id.item_personal_details_title);
        content = (TextView) itemView.findViewById(R.id.item_personal_details_content);
    }
}
