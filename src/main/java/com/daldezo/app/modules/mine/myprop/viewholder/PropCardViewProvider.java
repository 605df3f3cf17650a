/*
 * Turns each PropCard in the list into an item_my_prop row: onCreateViewHolder inflates the row
 * and the ViewHolder binds its icon and two text views through ButterKnife, then onBindViewHolder
 * fills them from the card's icon URL, count and description.
 */
package com.daldezo.app.modules.mine.myprop.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.model.myprop.PropCard;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

public class PropCardViewProvider extends ItemViewProvider<PropCard, PropCardViewProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        return new ViewHolder(inflater.inflate(R.layout.item_my_prop, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PropCard propCard) {
        ImageLoader.getInstance().loadImageUrlCenter(holder.itemView.getContext(), propCard.getIcon(),
                holder.imageview_vard_icon, null);
        // getNum is appended to an empty string so setText receives text rather than a number.
        holder.textview_card_num.setText(propCard.getNum() + "");
        holder.textview_card_desc.setText(propCard.getDescription());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview_vard_icon)
        ImageView imageview_vard_icon;
        @BindView(R.id.textview_card_num)
        TextView textview_card_num;
        @BindView(R.id.textview_card_desc)
        TextView textview_card_desc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
