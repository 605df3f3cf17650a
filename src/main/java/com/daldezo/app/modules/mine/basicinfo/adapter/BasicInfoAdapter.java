/*
 * Binds AboutMe rows into AboutMeViewHolder items. Each row shows its name, its content and a left
 * icon. Whether the trailing arrow is visible depends on the holder's adapter position and on that
 * row's data.
 */
package com.daldezo.app.modules.mine.basicinfo.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseRecyclerViewAdapter;
import com.daldezo.app.modules.home.model.AboutMe;
import com.daldezo.app.modules.mine.aboutme.viewholder.AboutMeViewHolder;
import com.daldezo.app.utils.UIUtil;

import java.util.List;

public class BasicInfoAdapter extends BaseRecyclerViewAdapter<AboutMe, AboutMeViewHolder> {


    public BasicInfoAdapter(List<AboutMe> mList) {
        super(mList);
    }

    @Override
    public AboutMeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_about_me, parent, false);
        return new AboutMeViewHolder(view);
    }

    @Override
    protected void bindData(AboutMeViewHolder holder, AboutMe aboutMe) {
        holder.title.setText(aboutMe.getName());
        holder.detail.setText(aboutMe.getContent());
        // The switch depends on the holder's adapter position, so reordering the list changes
        // which arrow rule each row gets.
        int position = holder.getAdapterPosition();
        // Rows are identified only by position: 1 is real-name status and 2 is the editable row.
        // Other positions always show the arrow.
        switch (position) {
            case 1:
                /**
                 * 实名认证状态为 1 或 2 时隐藏箭头
                 */
                if (aboutMe.getRealNameCertificate().equals("1") || aboutMe.getRealNameCertificate().equals("2")) {
                    holder.arrow.setVisibility(View.INVISIBLE);
                } else {
                    holder.arrow.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // The arrow is visible only while getEditing() returns true.
                if (!aboutMe.getEditing()) {
                    holder.arrow.setVisibility(View.INVISIBLE);
                } else {
                    holder.arrow.setVisibility(View.VISIBLE);
                }
                break;
            default:
                holder.arrow.setVisibility(View.VISIBLE);
                break;
        }

        // setCompoundDrawables uses the bounds already set on the drawable, so they are set to its
        // minimum size first; without bounds the icon would not be sized.
        Drawable drawable = UIUtil.getDrawable(aboutMe.getImageRes());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.title.setCompoundDrawables(drawable, null, null, null);
    }
}
