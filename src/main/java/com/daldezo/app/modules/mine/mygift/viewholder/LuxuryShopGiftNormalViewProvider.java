/*
 * Binds a GiftShop to a grid cell showing its icon and name, with the icon sized as a square one
 * ninth of the screen width given to the constructor. Each bind sets a click listener on the row.
 * On a click, the listener reports the holder's current adapter position to the listener passed
 * through setOnGiftClickListener, if one is set.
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

import com.daldezo.app.R;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.model.mygift.GiftShop;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

public class LuxuryShopGiftNormalViewProvider extends ItemViewProvider<GiftShop, LuxuryShopGiftNormalViewProvider.ViewHolder> {

    public interface OnGiftClickListener {
        void onGiftClick(int position);
    }

    public LuxuryShopGiftNormalViewProvider(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Screen width in pixels, fixed at construction; the icon size is derived from it on every
     * bind.
     */
    private int screenWidth;

    private SimpleShopGiftNormalViewProvider.OnGiftClickListener onGiftClickListener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_gift_shop, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull GiftShop giftShop) {
        // Integer division: a 1080 px screen gives 120 px icons, and a 720 px screen gives 80 px.
        int size = screenWidth / 9;
        // Width and height are written into the icon's existing layout params, so every cell's
        // icon gets the same square size.
        holder.imageViewGiftIcon.getLayoutParams().width = size;
        holder.imageViewGiftIcon.getLayoutParams().height = size;
        ImageLoader.getInstance().loadImageUrlCenter(holder.itemView.getContext(), giftShop.getIcon(), holder.imageViewGiftIcon, null);
        holder.textViewGiftName.setText(giftShop.getName());
        // The listener reads getAdapterPosition at click time instead of capturing a position at
        // bind time, so the number reflects where the row is now; it counts every adapter row,
        // including any header.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener has been set.
                if (onGiftClickListener != null) {
                    onGiftClickListener.onGiftClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnGiftClickListener(SimpleShopGiftNormalViewProvider.OnGiftClickListener onGiftClickListener) {
        this.onGiftClickListener = onGiftClickListener;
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
}
