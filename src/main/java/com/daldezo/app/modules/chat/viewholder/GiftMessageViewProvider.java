/*
 * Renders gift messages in the chat list. onCreateViewHolder inflates the gift row layout, and
 * onBindViewHolder loads the model's icon URL into the holder's icon and puts the gift description
 * in its text. The holder's two views are filled by ButterKnife while the holder is built, so they
 * are set before any bind reaches them.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.chat.model.GiftMessageModel;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

public class GiftMessageViewProvider extends ItemViewProvider<GiftMessageModel, GiftMessageViewProvider.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false leaves attaching the row to the RecyclerView; the parent only supplies
        // layout parameters.
        View view = inflater.inflate(R.layout.item_chat_gift_message, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GiftMessageModel giftMessageModel) {
        ImageLoader.getInstance().loadImageUrlCenter(holder.itemView.getContext(),giftMessageModel.getGift_icon(),holder.imageViewGiftIcon,null);
        holder.textViewGiftDesc.setText(giftMessageModel.getGift_desc());
    }


    class ViewHolder extends ChatBubbleViewHolder {

        @BindView(R.id.imageview_gift_icon)
        ImageView imageViewGiftIcon;
        @BindView(R.id.textview_gift_desc)
        TextView textViewGiftDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills imageViewGiftIcon and textViewGiftDesc through the generated binding class;
            // until this runs both fields are null.
            ButterKnife.bind(this, itemView);
        }
    }

}
