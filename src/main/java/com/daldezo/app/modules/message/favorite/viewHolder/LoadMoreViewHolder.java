/*
 * Holder for the load-more tile, with ButterKnife filling imageView from R.id.view_loadmore_img
 * when the holder is built.
 */
package com.daldezo.app.modules.message.favorite.viewHolder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class LoadMoreViewHolder extends BaseViewHolder {

    @BindView(R.id.view_loadmore_img)
    public ImageView imageView;

    public LoadMoreViewHolder(View view) {
        super(view);
        // The adapter later replaces imageView's layout params and image, so this binding must
        // come first.
        ButterKnife.bind(this, view);
    }
}
