/*
 * Binds badges to RecyclerView rows. Each row shows the badge icon, loaded by URL, and the badge
 * name. Its margins depend on where the row sits, so the first row loses its left spacing and the
 * last row loses its bottom spacing.
 */
package com.daldezo.app.modules.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.daldezo.app.R;
import com.daldezo.app.base.adapter.BaseRecyclerViewAdapter;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.home.model.Badges;
import com.daldezo.app.modules.home.viewholder.BadgeViewHolder;
import com.daldezo.app.utils.UIUtil;

import java.util.List;

public class BadgeAdapter extends BaseRecyclerViewAdapter<Badges, BadgeViewHolder> {
    public BadgeAdapter(List<Badges> mList) {
        super(mList);
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BadgeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_badge, parent, false));
    }

    @Override
    protected void bindData(BadgeViewHolder holder, Badges badges) {

        // The adapter position, not the data index, picks the margin case. A holder with no
        // current position returns NO_POSITION (-1) and falls into the middle-row branch.
        int position = holder.getAdapterPosition();
        // LayoutParams不是所有view都有，它是父容器给它自己的子view设置的布局参数。
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        int margin = UIUtil.dp2px(5);


        // With a single badge, position 0 matches the first branch. Its left margin becomes 0
        // while its bottom keeps the 5dp spacing.
        if (mList.size() > 0) {
            if (position == 0) {
                layoutParams.setMargins(0, margin, margin, margin);
            } else if (position == (mList.size() - 1)) {
                layoutParams.setMargins(margin, margin, margin, 0);
            } else {
                layoutParams.setMargins(margin, margin, margin, margin);
            }
        }
        ImageLoader.getInstance().loadImageUrl(holder.itemView.getContext(), badges.getIcon(), holder.mImageView);
        holder.mName.setText(badges.getName());
    }
}
