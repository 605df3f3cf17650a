/*
 * Full-screen image page. The URL given to newInstance is stored in the arguments, read back in
 * initData and loaded into a zoomable subsampling image view with a progress bar. A tap on the
 * image posts OnClickImageViewEvent on the default event bus, leaving the reaction to whatever
 * subscribers are registered.
 */
package com.daldezo.app.otherui.fragment;

import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseFragment;
import com.daldezo.app.event.OnClickImageViewEvent;
import com.daldezo.app.manager.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class ImageFragment extends BaseFragment {
    private static final String TAG = "GalleryFragment";
    private static final String EXTRA_URL = "GalleryFragment_photo_url";

    private SubsamplingScaleImageView mImageView;
    private ContentLoadingProgressBar mProgressBar;

    public static ImageFragment newInstance(String url) {
        Bundle args = new Bundle();
        // Keeping the URL in the arguments bundle lets it survive the system recreating the
        // fragment.
        args.putString(EXTRA_URL, url);

        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initView(View rootView) {
        mImageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.fimage_imageview);
        mProgressBar = (ContentLoadingProgressBar) rootView.findViewById(R.id.fimage_progress);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on initView having run first, because mImageView and mProgressBar are used here.
        String url = getArguments().getString(EXTRA_URL);
        ImageLoader.getInstance().loadSubsamplingScaleImage(_mActivity, url, mImageView, mProgressBar);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OnClickImageViewEvent());
            }
        });
    }

}
