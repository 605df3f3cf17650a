/*
 * Shows a plain text header row in a multi-type list. Each String item is inflated into
 * item_gift_shop_header, and the string itself becomes the header text.
 */
package com.daldezo.app.modules.mine.mygift.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

/**
 * 商店的标题 item
 */

public class ShopGiftHeaderViewProvider extends ItemViewProvider<String, ShopGiftHeaderViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_gift_shop_header, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String s) {
        // The whole item is the text, and each bind overwrites it, so a recycled row shows no old
        // header.
        holder.textViewGiftHeader.setText(s);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_gift_header)
        TextView textViewGiftHeader;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills textViewGiftHeader through ShopGiftHeaderViewProvider$ViewHolder_ViewBinding
            // before any bind uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
