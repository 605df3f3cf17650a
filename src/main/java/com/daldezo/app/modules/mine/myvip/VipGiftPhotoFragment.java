/*
 * Shows one VIP gift's icon in an image view. The fragment is created with the whole gift list and
 * an index, and onCreate reads both back from its arguments. initView binds the view, and initData
 * loads the icon of the gift at that index, so initData depends on the fields onCreate has already
 * filled.
 */
package com.daldezo.app.modules.mine.myvip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseFragment;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.model.myvip.VipGift;

import java.util.ArrayList;

public class VipGiftPhotoFragment extends BaseFragment{

  private static final String TAG = "VipGiftPhotoFragment";

  /**
   * Both argument keys start with the tag, so they cannot clash with plain keys put in the same
   * Bundle.
   */
  private static final String EXTRA_URLS = TAG + "_photo_urls";
  private static final String EXTRA_INDEX = TAG + "_photo_index";

  @BindView(R.id.item_home_photo_imageview) ImageView item_home_photo_imageview;

  private ArrayList<VipGift> mUrls;
  private int mIndex;

  /**
   * Passes the full list plus a position rather than a single gift, so the index must lie within 0
   * to urls.size() - 1 or the lookup in initData throws IndexOutOfBoundsException.
   */
  public static VipGiftPhotoFragment newInstance(ArrayList<VipGift> urls, int index) {
    Bundle args = new Bundle();
    args.putParcelableArrayList(EXTRA_URLS, urls);
    args.putInt(EXTRA_INDEX, index);
    VipGiftPhotoFragment fragment = new VipGiftPhotoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_vip_gift_photo;
  }

  @Override protected void initView(View rootView) {
    ButterKnife.bind(this, rootView);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() is non-null only when the fragment was built through newInstance, which
    // always calls setArguments.
    mUrls = getArguments().getParcelableArrayList(EXTRA_URLS);
    // Falls back to index 0 when the key is absent.
    mIndex = getArguments().getInt(EXTRA_INDEX, 0);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    ImageLoader.getInstance()
        .loadImageUrlCenter(_mActivity, mUrls.get(mIndex).getIcon(), item_home_photo_imageview,
            null);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    Logger.d(TAG, "onDestroyView");
  }
}
