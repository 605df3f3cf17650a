/*
 * Renders an EmptyDataModel as a single list row showing the model's message text, inflating the
 * empty-gift item layout for each new holder. The ViewHolder binds its text view through
 * ButterKnife when it is constructed, so onBindViewHolder can set the text directly.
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
import com.daldezo.app.modules.mine.myanswer.model.EmptyDataModel;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

/**
 * 空数据view provider
 */

public class EmptyGiftViewProvider extends ItemViewProvider<EmptyDataModel, EmptyGiftViewProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_gift_list_empty, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmptyDataModel emptyDataModel) {
        // Rebinding a recycled holder replaces the text, so each row shows only the message of its
        // current model.
        holder.textviewEmptyStr.setText(emptyDataModel.getMessage());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_empty_str)
        TextView textviewEmptyStr;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets textviewEmptyStr before any call to onBindViewHolder
            // can use it.
            ButterKnife.bind(this, itemView);
        }
    }
}
