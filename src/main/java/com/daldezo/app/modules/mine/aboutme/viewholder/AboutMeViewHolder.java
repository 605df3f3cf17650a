/*
 * Looks up the three child views of an about-me row once, when the holder is built, and exposes
 * them as public fields. AboutMeAdapter writes into title and detail on each bind; arrow is looked
 * up but not set there.
 */
package com.daldezo.app.modules.mine.aboutme.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class AboutMeViewHolder extends BaseViewHolder{
    public TextView title;
    public TextView detail;
    public ImageView arrow;
    public AboutMeViewHolder(View itemView) {
        super(itemView);
        title = (TextView) retrieveView(R.id.item_about_me_title);
        detail = (TextView) retrieveView(R.id.item_about_me_detail);
        arrow = (ImageView) retrieveView(R.id.arrow);
    }
}
