/*
 * Holds the icon, title, description and badge views of one profile menu row.
 */
package com.daldezo.app.modules.mine.profile.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.BadgeView;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class MenuViewHolder extends BaseViewHolder {
    /**
     * Java runs these initializers after BaseViewHolder's constructor returns, so retrieveView
     * already has the item view passed to super.
     */
    public ImageView imageviewMenuIcon = (ImageView) retrieveView(R.id.imageview_menu_icon);
    public TextView textviewMenuTitle = (TextView) retrieveView(R.id.textview_menu_title);
    public TextView textviewMenuDesc = (TextView) retrieveView(R.id.textview_menu_desc);
    public BadgeView redDot = (BadgeView)retrieveView(R.id.item_red_dot);

    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
