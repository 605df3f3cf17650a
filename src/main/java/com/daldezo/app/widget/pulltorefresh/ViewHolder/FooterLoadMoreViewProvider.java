/*
 * Builds the loading footer row in code, with no layout file, and serves it as the view for
 * FooterLoadMoreModel items. Binding does nothing, so every footer looks the same.
 */
package com.daldezo.app.widget.pulltorefresh.ViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;
import com.daldezo.app.widget.pulltorefresh.model.FooterLoadMoreModel;
import com.daldezo.app.widget.pulltorefresh.multitype.ItemViewProvider;

/**
 * 列表底部“正在加载”的一行（FooterLoadMoreModel）。
 */
public class FooterLoadMoreViewProvider extends ItemViewProvider<FooterLoadMoreModel, BaseViewHolder> {

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflater is not used because the row is built in code; the parent's context supplies
        // the theme and density.
        return new BaseViewHolder(createFooterView(parent.getContext()));
    }

    /**
     * Nothing is read from the model, so there is nothing to bind.
     */
    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull FooterLoadMoreModel footerLoadMoreModel) {
    }

    /**
     * A full-width row with a small spinner and the text "正在加载..."; BaseListAdapter uses it
     * for its load-more footer too.
     */
    public static View createFooterView(Context context) {
        // Density turns dp into pixels, and the int casts truncate: 20dp at 2.75 gives 55px, and
        // 12dp at 1.5 gives 18px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        footer.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams, because the row becomes a direct RecyclerView child;
        // MATCH_PARENT makes it span the list width.
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        int size = (int) (20 * density);
        // Passing progressBarStyleSmall as the default style attribute selects the small spinner,
        // drawn in a fixed 20dp square.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setTextColor(Color.GRAY);
        // setTextSize(float) is in sp, so the text follows the user's font scale.
        textView.setTextSize(14);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.leftMargin = (int) (8 * density);
        footer.addView(textView, textLp);
        return footer;
    }
}
