/*
 * Multi-select grid for one folder whose items are file names. Chosen images go into the static
 * list SelectActivity.mSelectedImages as mDirPath + "/" + name, the same full-path form that
 * SelectAllPicChooseAdapter stores. Taps toggle a path, up to five, swap the mark icon and
 * overlay, then call updateMenu, and each bind redraws the cell from the list. The "take_photo"
 * entry calls startTakePhoto instead.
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

public class SelectPicChooseAdapter extends CommonAdapter<String> {
    private String mDirPath;
    private ISelect mISelect;
    public void setISelect(ISelect iSelect) {
        mISelect = iSelect;
    }

    public SelectPicChooseAdapter(Context context, List<String> mDatas, int itemLayoutId, String dirPath) {
        super(context, mDatas, itemLayoutId);
        this.mDirPath = dirPath;
        // Creating the adapter empties the shared list, so no selection survives from an earlier
        // adapter.
        SelectActivity.mSelectedImages.clear();
    }

    @Override
    public void convert(final SelectViewHolder helper, final String item) {
        //設置mImageView的图片源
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
            // The camera tile never carries a mark.
            mSelect.setVisibility(View.GONE);
        } else {
            // The mark, icon and overlay are reset first because the cell may have shown another
            // item; the list check below restores the checked state.
            mSelect.setVisibility(View.VISIBLE);
            //設置mImageView的图片源
            helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
            //添加照片的时候会重新利用而不是默认
            helper.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
            //添加照片的时候会重新利用而不是默认
            mImageView.setColorFilter(null);

            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setImagePath(R.id.id_item_image, mDirPath + "/" + item);
            //添加照片的时候会重新利用而不是默认
            mImageView.setColorFilter(null);
            //設置mImageView点击事件
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Membership is tested on the full path, so "a.jpg" in two folders counts as
                    // two separate images.
                    if (SelectActivity.mSelectedImages.contains(mDirPath + "/" + item)) {
                        mSelect.setImageResource(R.drawable.picture_unselected);
                        SelectActivity.mSelectedImages.remove(mDirPath + "/" + item);
                        mImageView.setColorFilter(null);
                    } else {
                        // Adds only while fewer than five paths are stored; at five, the tap
                        // leaves everything as it was.
                        if (!SelectActivity.mSelectedImages.contains(mDirPath + "/" + item) && SelectActivity.mSelectedImages.size() < 5) {
                            mSelect.setVisibility(View.VISIBLE);
                            SelectActivity.mSelectedImages.add(mDirPath + "/" + item);
                            mSelect.setImageResource(R.drawable.pictures_selected);
                            mImageView.setColorFilter(Color.parseColor("#77000000"));
                        }
                    }
                    // Runs after every picture tap, even one refused at the limit.
                    mISelect.updateMenu();
                }
            });
            // For item "a.jpg" in "/sdcard/DCIM", the cell is drawn checked when
            // "/sdcard/DCIM/a.jpg" is in the list.
            if (SelectActivity.mSelectedImages.contains(mDirPath + "/" + item)) {
                mSelect.setImageResource(R.drawable.pictures_selected);
                mImageView.setColorFilter(Color.parseColor("#77000000"));
            }
        }

    }

}
