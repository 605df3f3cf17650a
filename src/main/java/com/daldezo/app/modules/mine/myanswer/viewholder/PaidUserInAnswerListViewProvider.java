/*
 * Renders a list item whose data is one String, used as an image URL. onCreateViewHolder inflates
 * the row and the ViewHolder binds its avatar view through ButterKnife, then onBindViewHolder
 * loads the URL into that view as a circular image.
 */
package com.daldezo.app.modules.mine.myanswer.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

public class PaidUserInAnswerListViewProvider extends ItemViewProvider<String, PaidUserInAnswerListViewProvider.ViewHolder> {
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while the RecyclerView still does the attaching itself.
        View root = inflater.inflate(R.layout.item_paid_user_in_tab_answered, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        ImageLoader.getInstance().loadCircleImageUrl(UIUtil.getContext(), item, holder.imageViewAvatar);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_avatar)
        ImageView imageViewAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills imageViewAvatar from the row; it must run in the constructor so the field is
            // set before onBindViewHolder uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
