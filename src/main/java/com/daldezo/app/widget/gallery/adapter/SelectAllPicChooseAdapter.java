/*
 * Multi-select grid over full image paths that records choices in the static list
 * SelectActivity.mSelectedImages, which it shares with SelectPicChooseAdapter. A tap on a picture
 * toggles its path in that list, up to five, switches the mark icon and a dark overlay, then calls
 * updateMenu; the "take_photo" entry calls startTakePhoto instead. Binding redraws each cell from
 * the list, so the list, not the views, holds the selection.
 */
package com.daldezo.app.widget.gallery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.SelectActivity;
import com.daldezo.app.widget.gallery.SelectViewHolder;

import java.util.List;

public class SelectAllPicChooseAdapter extends CommonAdapter<String> {
    private ISelect mISelect;

    public void setISelect(ISelect iSelect) {
        mISelect = iSelect;
    }

    public SelectAllPicChooseAdapter(Context context, List<String> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        // Each new adapter starts with an empty selection, dropping whatever either choose adapter
        // had collected.
        SelectActivity.mSelectedImages.clear();
    }

    @Override
    public void convert(final SelectViewHolder helper, final String item) {
        final ImageView mImageView = helper.getView(R.id.id_item_image);
        final ImageView mSelect = helper.getView(R.id.id_item_select);
        if (item.equals("take_photo")) {
            mImageView.setImageResource(R.drawable.camera);
            mImageView.setColorFilter(null);
            mImageView.setScaleType(ImageView.ScaleType.CENTER);
            //設置mImageView点击事件
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mISelect != null) {
                        mISelect.startTakePhoto();
                    }
                }
            });
            mSelect.setVisibility(View.GONE);
        } else {
            // Every visual is first reset to unselected, then restored below if the path is
            // already in the list.
            mSelect.setVisibility(View.VISIBLE);
            //設置mImageView的图片源
            helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
            //添加照片的时候会重新利用而不是默认
            helper.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
            //添加照片的时候会重新利用而不是默认
            mImageView.setColorFilter(null);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setImagePath(R.id.id_item_image, item);
            //設置mImageView点击事件
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SelectActivity.mSelectedImages.contains(item)) {
                        mSelect.setImageResource(R.drawable.picture_unselected);
                        SelectActivity.mSelectedImages.remove(item);
                        mImageView.setColorFilter(null);
                    } else {
                        // With five paths stored, size() < 5 fails and the tap changes nothing, so
                        // at most five images can be chosen.
                        if (!SelectActivity.mSelectedImages.contains(item) && SelectActivity.mSelectedImages.size() < 5) {
                            mSelect.setVisibility(View.VISIBLE);
                            SelectActivity.mSelectedImages.add(item);
                            mSelect.setImageResource(R.drawable.pictures_selected);
                            mImageView.setColorFilter(Color.parseColor("#77000000"));
                        }
                    }
                    // Called after every tap on a picture, including one refused at the limit.
                    mISelect.updateMenu();

                }
            });
            // Restores the checked look when a cell is bound again, for example after scrolling
            // back to a chosen picture.
            if (SelectActivity.mSelectedImages.contains(item)) {
                mSelect.setImageResource(R.drawable.pictures_selected);
                mImageView.setColorFilter(Color.parseColor("#77000000"));
            }
        }

    }

}
