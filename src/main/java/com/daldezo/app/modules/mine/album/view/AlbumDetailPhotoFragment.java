/*
 * Displays one album photo, whose URL comes from the arguments, in a zoomable subsampling image
 * view, with a progress bar shown while it loads. initView finds the views and wires a tap on the
 * image to post HideOrShowToolbarAndButtonsEvent for the pager screen that hosts it. initData then
 * hands the URL and both views to ImageLoader. Each resume also posts a HideBottomBarEvent with
 * true.
 */
package com.daldezo.app.modules.mine.album.view;

import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseFragment;
import com.daldezo.app.event.HideBottomBarEvent;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.modules.mine.album.bus.HideOrShowToolbarAndButtonsEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class AlbumDetailPhotoFragment extends BaseFragment {

    private static final String EXTRA_URL = "GalleryFragment_photo_url";
    private static final String TAG = "AlbumDetailPhotoFragment2";
    private SubsamplingScaleImageView mImageView;
    private String mUrl;
    private ContentLoadingProgressBar mProgressBar;



    /**
     * The URL lives in the arguments, so a page destroyed and recreated by the state pager adapter
     * can load it again.
     */
    public static AlbumDetailPhotoFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        AlbumDetailPhotoFragment fragment = new AlbumDetailPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, so the event repeats each time a photo page becomes active.
        EventBus.getDefault().post(new HideBottomBarEvent(true));
        MobclickAgent.onPageStart("AlbumDetailPhotoFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_detail_photo;
    }

    @Override
    protected void initView(View rootView) {
        mProgressBar = (ContentLoadingProgressBar) rootView.findViewById(R.id.gallery_progress);
        mImageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.galley_imageview);
        // The listener sits on the image view itself, so a tap anywhere on the photo posts the
        // event.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HideOrShowToolbarAndButtonsEvent());
            }
        });


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read after initView has found the views, because the loader needs both the image view
        // and the progress bar.
        mUrl = getArguments().getString(EXTRA_URL);

        ImageLoader.getInstance().loadSubsamplingScaleImage(_mActivity,mUrl,mImageView,mProgressBar);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Uses a literal page name rather than TAG; it must match the name passed to onPageStart
        // for Umeng to pair them.
        MobclickAgent.onPageEnd("AlbumDetailPhotoFragment");
    }
}
