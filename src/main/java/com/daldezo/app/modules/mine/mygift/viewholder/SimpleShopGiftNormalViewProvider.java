/*
 * Shows one shop gift as a square icon with its name, and sizes the icon from the width given to
 * the constructor. onBindViewHolder sizes and loads the icon for each GiftShop. It reports clicks
 * to an optional OnGiftClickListener, which receives only the adapter position and not the
 * GiftShop.
 */
package com.daldezo.app.modules.mine.mygift.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.model.mygift.GiftShop;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

/**
 * 商店礼物的 item
 */

public class SimpleShopGiftNormalViewProvider extends ItemViewProvider<GiftShop, SimpleShopGiftNormalViewProvider.ViewHolder> {

    /**
     * The width the icon size is derived from; it is set once in the constructor.
     */
    private int screenWidth;
    private OnGiftClickListener onGiftClickListener;

    public SimpleShopGiftNormalViewProvider(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_gift_shop, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull GiftShop giftShop) {
        // One ninth of the width, with the remainder dropped by integer division: 1080 gives 120,
        // and 1000 gives 111.
        int width = screenWidth / 9;
        Logger.e("SimpleShopGiftNormalViewProvider", "totalwidth: " + screenWidth + "\n" + "width: " + width);
        // Setting the same value for width and height on the existing layout params makes the icon
        // square before the image loads.
        holder.imageViewGiftIcon.getLayoutParams().width = width;
        holder.imageViewGiftIcon.getLayoutParams().height = width;
        ImageLoader.getInstance().loadImageUrlCenter(holder.itemView.getContext(), giftShop.getIcon(), holder.imageViewGiftIcon,
                null);
        holder.textViewGiftName.setText(giftShop.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // applies; with none set, clicks do nothing. getAdapterPosition can return
                // RecyclerView.NO_POSITION (-1) while the item's removal is pending.
                if (onGiftClickListener != null) {
                    onGiftClickListener.onGiftClick(holder.getAdapterPosition());
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview_gift_icon)
        ImageView imageViewGiftIcon;
        @BindView(R.id.textview_gift_name)
        TextView textViewGiftName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnGiftClickListener {
        void onGiftClick(int position);
    }

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
        this.onGiftClickListener = onGiftClickListener;
    }
}
