/*
 * Shows one gift's icon as a page in the gift pager, with a progress bar while it loads.
 * newInstance stores the whole gift list and this page's index; onCreate reads them back, initView
 * finds the image and progress views, and initData starts the load through ImageLoader.
 */
package com.daldezo.app.modules.mine.mygift;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;
import com.daldezo.app.App;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseFragment;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.model.mygift.GiftShop;

import java.util.ArrayList;

public class SendGiftPhotoFragment extends BaseFragment {
    private static final String EXTRA_URLS = "SendGiftPhotoFragment_photo_urls";
    private static final String EXTRA_INDEX = "SendGiftPhotoFragment_photo_index";
    private static final String TAG = "SendGiftPhotoFragment";
    private ArrayList<GiftShop> mUrls;
    private int mIndex;
    private ImageView mImageView;
    private ContentLoadingProgressBar mProgressBar;

    public static SendGiftPhotoFragment newInstance(ArrayList<GiftShop> urls, int index) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_URLS, urls);
        args.putInt(EXTRA_INDEX, index);
        SendGiftPhotoFragment fragment = new SendGiftPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrls = getArguments().getParcelableArrayList(EXTRA_URLS);
        // A missing index falls back to 0, so the page shows the first gift.
        mIndex = getArguments().getInt(EXTRA_INDEX, 0);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_gift_photo;
    }
    /**
     * Static, so it is shared by every instance: it reflects the latest start or finish across all
     * pages, not the state of this page alone.
     */
    public static boolean isLoading=false;
    @Override
    protected void initView(View rootView) {
        mImageView = (ImageView) rootView.findViewById(R.id.item_home_photo_imageview);
        mProgressBar = (ContentLoadingProgressBar) rootView.findViewById(R.id.item_home_photo_progress);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The bar is shown and the flag is set before the null check, so when no list was passed
        // neither is undone.
        mProgressBar.show();
        isLoading=true;
        if (mUrls != null && mImageView != null) {
            // mIndex must be a valid index into the list, otherwise get throws here.
            ImageLoader.getInstance().loadImageUrlCenter(App.mContext, mUrls.get(mIndex).getIcon(), mImageView, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Both callbacks hide the bar and clear the flag, so the spinner stops whether
                    // or not the image arrives.
                    mProgressBar.hide();
                    isLoading=false;
                    Logger.e("加载图片失败了");
                    // Returning false lets Glide go on with its usual handling of the failure,
                    // such as an error drawable on the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    mProgressBar.hide();
                    isLoading=false;
                    // Returning false lets Glide set the loaded image on the view itself.
                    return false;
                }
            });
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG,"onDestroyView");
    }

}
