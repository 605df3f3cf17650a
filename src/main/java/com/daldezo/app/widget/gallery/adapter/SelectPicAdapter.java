/*
 * Single-pick grid for one folder. Items are file names that are joined to mDirPath with "/" to
 * load and report the image, while "take_photo" shows a camera tile that calls startTakePhoto. A
 * tap on a picture passes the full path to startClipOrSend.
 */
package com.daldezo.app.widget.gallery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daldezo.app.R;
import com.daldezo.app.widget.gallery.SelectViewHolder;

import java.util.List;

public class SelectPicAdapter extends CommonAdapter<String> {
    /**
     * Folder that every item other than the marker is resolved against.
     */
    private String mDirPath;
    private ISelect mISelect;

    public void setISelect(ISelect iSelect) {
        mISelect = iSelect;
    }

    public SelectPicAdapter(Context context, List<String> mDatas, int itemLayoutId, String dirPath) {
        super(context, mDatas, itemLayoutId);
        this.mDirPath = dirPath;
    }

    @Override
    public void convert(final SelectViewHolder helper, final String item) {
        final ImageView mSelect = helper.getView(R.id.id_item_select);
        // Hidden on every bind, since this adapter has no selection mark.
        mSelect.setVisibility(View.GONE);
        //設置mImageView的图片源
        helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        final ImageView mImageView = helper.getView(R.id.id_item_image);
        if (item.equals("take_photo")) {
            mImageView.setImageResource(R.drawable.camera);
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
        } else {
            //添加照片的时候会重新利用而不是默认
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // For mDirPath "/sdcard/DCIM" and item "a.jpg", the loaded path is
            // "/sdcard/DCIM/a.jpg".
            helper.setImagePath(R.id.id_item_image, mDirPath + "/" + item);
            //添加照片的时候会重新利用而不是默认
            mImageView.setColorFilter(null);

            //設置mImageView点击事件
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is rebuilt the same way as for loading, so the callback receives
                    // the file that was displayed.
                    String path = mDirPath + "/" + item;
                    // Ignored until setISelect has run.
                    if (mISelect != null) {
                        mISelect.startClipOrSend(path);
                    }
                }
            });
        }
    }

}
