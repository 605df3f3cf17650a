/*
 * Shows a profile's about-me entries as title and content rows. The one entry whose name equals
 * "显示更多" is styled as a link that calls OnShowMoreListener. Each bind resets the title's color,
 * size, click handler and width, so recycled rows carry nothing over.
 */
package com.daldezo.app.modules.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daldezo.app.R;
import com.daldezo.app.modules.home.model.AboutMe;
import com.daldezo.app.modules.home.viewholder.PersonalAboutMeViewHolder;
import com.daldezo.app.utils.UIUtil;

import java.util.List;

public class PersonalAboutMeAdapter extends RecyclerView.Adapter<PersonalAboutMeViewHolder> {
    private List<AboutMe> mAboutMes;

    private OnShowMoreListener onShowMoreListener;

    public void setOnShowMoreListener(OnShowMoreListener onShowMoreListener) {
        this.onShowMoreListener = onShowMoreListener;
    }

    public PersonalAboutMeAdapter(List<AboutMe> aboutMes) {
        mAboutMes = aboutMes;
    }

    @Override
    public PersonalAboutMeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonalAboutMeViewHolder(UIUtil.inflate(R.layout.item_personal_details));
    }

    @Override
    public void onBindViewHolder(PersonalAboutMeViewHolder holder, int position) {
        AboutMe aboutMe = mAboutMes.get(position);
        holder.title.setText(aboutMe.getName());
        holder.content.setText(aboutMe.getContent());
        // Every entry needs a non-null name, since equals is called on it. The link row differs
        // from normal rows only in title color and click handler.
        if (aboutMe.getName().equals("显示更多")) {
            holder.title.setTextColor(UIUtil.getColor(R.color.colorPrimary));
            holder.title.setTextSize(14);
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onShowMoreListener != null) {
                        onShowMoreListener.onShowMore();
                    }
                }
            });
        } else {
            holder.title.setTextColor(UIUtil.getColor(R.color.global_normal_text_102));
            holder.title.setTextSize(14);
            // Clearing the listener matters because a recycled holder may previously have been the
            // link row.
            holder.title.setOnClickListener(null);
        }

        // The cast assumes the title sits in a LinearLayout. Every title is then fixed at 80dp
        // wide, whatever width the layout gave it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
        layoutParams.width = UIUtil.dp2px(80);
        holder.title.setLayoutParams(layoutParams);

    }


    @Override
    public int getItemCount() {
        return mAboutMes.size();
    }

    public interface OnShowMoreListener {
        void onShowMore();
    }
}
