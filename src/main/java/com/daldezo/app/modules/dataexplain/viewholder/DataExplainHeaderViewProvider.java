/*
 * Renders a String item as a single TextView built in code rather than inflated.
 * onCreateViewHolder sets its color, a 15pt text size and a left padding derived from 15pt, and
 * onBindViewHolder only sets the text. The nested holder keeps a reference typed as TextView, so
 * binding needs no cast.
 */
package com.daldezo.app.modules.dataexplain.viewholder;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.utils.UIUtil;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

/**
 * 数据含义解释，头部标题Holder
 */
public class DataExplainHeaderViewProvider extends ItemViewProvider<String, DataExplainHeaderViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected DataExplainHeaderViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView headerTextView = new TextView(inflater.getContext());
        headerTextView.setTextColor(UIUtil.getColor(R.color.global_title_text_51));
        // The size is in typographic points, which matches the pt-based padding on the next line.
        headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 15);
        headerTextView.setPadding(UIUtil.pt2px(15), 0, 0, 0);
        return new ViewHolder(headerTextView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull DataExplainHeaderViewProvider.ViewHolder holder, @NonNull String headerStr) {
        holder.itemView.setText(headerStr);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Hides RecyclerView.ViewHolder's itemView behind the same view typed as TextView, so
         * onBindViewHolder can call setText on it directly.
         */
        private TextView itemView;

        public ViewHolder(TextView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
