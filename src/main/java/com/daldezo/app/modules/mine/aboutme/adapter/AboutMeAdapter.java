/*
 * Turns a list of AboutMe items into rows for the shared list adapter base.
 * onCreateNormalViewHolder inflates item_about_me into an AboutMeViewHolder. bindData fills that
 * row from the item at the same position in mList: the name becomes the title, the content becomes
 * the detail, and the image resource is drawn left of the title.
 */
package com.daldezo.app.modules.mine.aboutme.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseListAdapter;
import com.daldezo.app.modules.home.model.AboutMe;
import com.daldezo.app.modules.mine.aboutme.viewholder.AboutMeViewHolder;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

import java.util.List;

public class AboutMeAdapter extends BaseListAdapter<AboutMe>{
    public AboutMeAdapter(List<AboutMe> mList) {
        super(mList);
    }

    @Override
    protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_about_me, parent, false);
        return new AboutMeViewHolder(inflate);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // Holders of any other class are skipped, not cast, so such a row stays unbound.
        if (holder instanceof AboutMeViewHolder) {
            AboutMeViewHolder aboutMeViewHolder = (AboutMeViewHolder) holder;
            AboutMe aboutMe = mList.get(position);
            aboutMeViewHolder.title.setText(aboutMe.getName());
            aboutMeViewHolder.detail.setText(aboutMe.getContent());
            Drawable drawable = UIUtil.getDrawable(aboutMe.getImageRes());
            // setCompoundDrawables draws a drawable only inside bounds already set on it, so the
            // bounds are first sized to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            aboutMeViewHolder.title.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
