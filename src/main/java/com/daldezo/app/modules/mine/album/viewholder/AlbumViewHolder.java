/*
 * Holds the views of one album item: the image, the select button, the first-show label and the
 * status text. It looks each one up by id once in the constructor, so binding code can set them
 * directly.
 */
package com.daldezo.app.modules.mine.album.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class AlbumViewHolder extends BaseViewHolder {
    public ImageView mImageView;
    public ImageView mImageButton;
    public TextView mFirstShow, mStatus;

    public AlbumViewHolder(View view) {
        super(view);
        // Each id must exist in the item layout passed in, or the matching field has nothing to
        // point to.
        mImageView = retrieveView(R.id.album_item_image);
        mImageButton = retrieveView(R.id.album_item_select);
        mFirstShow = retrieveView(R.id.album_item_first_show);
        mStatus = retrieveView(R.id.album_item_status);
    }
}
