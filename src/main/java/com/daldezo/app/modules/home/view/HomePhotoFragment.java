/*
 * Shows a single photo taken from a list of URLs, with a spinner while it loads, and opens a full
 * gallery at the same position when tapped. newInstance packs the list and index into the
 * arguments, and onCreate reads them back. initView finds the image and progress views and sets
 * the tap handler. initData then starts the load through ImageLoader, whose listener hides the
 * spinner and retries once on failure. The static isLoading flag is shared by every instance and
 * holds whatever state the most recent load start or finish left it in.
 */
package com.daldezo.app.modules.home.view;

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
import com.daldezo.app.modules.common.GalleryActivity;
import com.daldezo.app.modules.home.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomePhotoFragment extends BaseFragment {
  private final static String TAG = "HomePhotoFragment";
  /**
   * Argument keys; newInstance writes them and onCreate reads them, so both must use the same
   * constant.
   */
  private static final String EXTRA_URLS = "HomePhotoFragment_photo_urls";
  private static final String EXTRA_INDEX = "HomePhotoFragment_photo_index";
  private List<String> mUrls;
  private int mIndex;

  /**
   * Shared across all instances, not per page. It is set true when any load starts and false when
   * any load ends.
   */
  public static boolean isLoading = false;

  private ImageView mImageView;
  private ContentLoadingProgressBar mProgressBar;
  /**
   * Limits the automatic retry to one per fragment instance. Nothing resets it, so a later failure
   * after the retry is only logged.
   */
  private boolean mRetried = false;

  @Override
  protected int getLayoutId() {
    return R.layout.item_home_photo;
  }

  /**
   * The list is cast to ArrayList for the bundle, so callers must pass an ArrayList; any other
   * List type throws ClassCastException here.
   */
  public static HomePhotoFragment newInstance(List<String> urls, int index) {
    Bundle args = new Bundle();
    args.putStringArrayList(EXTRA_URLS, (ArrayList<String>) urls);
    args.putInt(EXTRA_INDEX, index);
    HomePhotoFragment fragment = new HomePhotoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView(View rootView) {
    mImageView = (ImageView) rootView.findViewById(R.id.item_home_photo_imageview);
    mProgressBar = (ContentLoadingProgressBar) rootView.findViewById(R.id.item_home_photo_progress);
    mImageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Taps are ignored while HomePresenter reports data loading or a vote in progress.
        // Otherwise the gallery opens on the whole list at this page's index.
        if(!HomePresenter.isLoadingData && !HomePresenter.isVoting) {
          GalleryActivity.startMe(_mActivity, mUrls, mIndex);
        }
      }
    });
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Relies on the arguments set by newInstance. The index defaults to 0 when it is absent.
    mUrls = getArguments().getStringArrayList(EXTRA_URLS);
    mIndex = getArguments().getInt(EXTRA_INDEX, 0);
  }

  /**
   * Needs initView to have run first, since the progress bar is used before the null check. mIndex
   * must be inside the list; for example, with three URLs, index 2 loads the third.
   */
  @Override protected void initData(Bundle savedInstanceState) {
    mProgressBar.show();
    isLoading = true;
    if (mUrls != null && mImageView != null) {
      ImageLoader.getInstance()
          .loadImageUrl(App.mContext, mUrls.get(mIndex), mImageView, new RequestListener<Drawable>() {
            // Hides the spinner, then, on the first failure only, calls initData, which shows it again
            // and starts the same URL anew. Returning true keeps Glide from passing the failure on to the target.
            @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
              mProgressBar.hide();
              isLoading = false;
              //加载失败后重新初始化
              if (!mRetried) {
                mRetried = true;
                // The bundle argument is unused by this method, so null is passed. On the first
                // failure this runs once more; a second failure finds mRetried true and only hides
                // the spinner and logs.
                initData(null);
              }
              Logger.e("加载图片失败了");
              return true;
            }

            @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
              mProgressBar.hide();
              isLoading = false;
              // Returning false lets Glide go on and put the drawable into mImageView.
              return false;
            }
          });
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    Logger.d(TAG, "onDestroyView");
  }
}
