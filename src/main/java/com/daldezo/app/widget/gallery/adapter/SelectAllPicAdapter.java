/*
 * Binds a grid of full image paths in which the marker entry "take_photo" becomes a camera tile. A
 * tap on that tile calls startTakePhoto, and a tap on a picture calls startClipOrSend with its
 * path, so each tap acts on one image and nothing stays selected.
 */
package com.daldezo.app.widget.gallery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daldezo.app.R;
import com.daldezo.app.widget.gallery.SelectViewHolder;

import java.util.List;

public class SelectAllPicAdapter extends CommonAdapter<String> {
    private ISelect mISelect;
    public void setISelect(ISelect iSelect) {
        mISelect = iSelect;
    }

    public SelectAllPicAdapter(Context context, List<String> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(final SelectViewHolder helper, final String item) {
        //设置mImageView的图片源
        helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        final ImageView mImageView = helper.getView(R.id.id_item_image);
        final ImageView mSelect = helper.getView(R.id.id_item_select);
        // Reset on every bind because this adapter never shows a selection mark.
        mSelect.setVisibility(View.GONE);
        if(item.equals("take_photo")){
            mImageView.setImageResource(R.drawable.camera);
            mImageView.setScaleType(ImageView.ScaleType.CENTER);
            //设置mImageView点击事件
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until setISelect has been called.
                    if (mISelect != null) {
                        mISelect.startTakePhoto();
                    }
                }
            });
        } else {
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // item is used as the path as it stands, unlike SelectPicAdapter, which prefixes its
            // directory.
            helper.setImagePath(R.id.id_item_image, item);
            //设置mImageView点击事件
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mISelect != null) {
                        mISelect.startClipOrSend(item);
                    }
                }
            });
        }
    }

}
