/*
 * Shows one photo from a list of image URLs. newInstance packs the list and an index into the
 * arguments, and onCreate reads them back. initView binds the ImageView, then initData loads the
 * URL at that index through ImageLoader.
 */
package com.daldezo.app.modules.recharge;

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

import java.util.ArrayList;

public class RechargeVipGiftPhotoFragment extends BaseFragment {

    private static final String EXTRA_URLS = "RechargeVipGiftPhotoFragment_photo_urls";
    private static final String EXTRA_INDEX = "RechargeVipGiftPhotoFragment_photo_index";
    private static final String TAG = "RechargeVipGiftPhotoFragment";
    /**
     * Both are set from the arguments in onCreate. When initData runs, mIndex has to be a valid
     * position in mUrls.
     */
    private ArrayList<String> mUrls;
    private int mIndex;
    @BindView(R.id.item_home_photo_imageview)
    ImageView item_home_photo_imageview;

    public RechargeVipGiftPhotoFragment() {
    }

    public static RechargeVipGiftPhotoFragment newInstance(ArrayList<String> urls, int index) {

        Bundle args = new Bundle();
        args.putStringArrayList(EXTRA_URLS, urls);
        args.putInt(EXTRA_INDEX, index);
        RechargeVipGiftPhotoFragment fragment = new RechargeVipGiftPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_gift_photo;
    }

    @Override
    protected void initView(View rootView) {
        // Binding here fills item_home_photo_imageview, which initData needs before it can load
        // the image.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUrls = getArguments().getStringArrayList(EXTRA_URLS);
        // The index falls back to 0 when the argument is missing.
        mIndex = getArguments().getInt(EXTRA_INDEX, 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The last argument is passed as null; the image is loaded centered into the bound view.
        ImageLoader.getInstance().loadImageUrlCenter(_mActivity, mUrls.get(mIndex), item_home_photo_imageview, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView");
    }
}
