/*
 * Offers an entry button that opens the gift shop for a given user. newInstance stores id,
 * nickname and avatar, initData reads them into fields, and the click handler starts
 * GiftShopFragment with them and a false return flag.
 */
package com.daldezo.app.modules.mine.mygift;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class PhotoGiftEnterFragment extends BaseFragment {


    private static final String TAG = "PhotoGiftEnterFragment";

    private static final String UUID     = TAG + "uuid";
    private static final String NICKNAME = TAG + "nickname";
    private static final String AVATAR   = TAG + "avatar";

    private String mUuid;        // 用户的id
    private String mNickName;
    private String mAvatar;

    public PhotoGiftEnterFragment() {
        // Required empty public constructor
    }

    /**
     * 获取实例
     */
    public static PhotoGiftEnterFragment newInstance(String uuid, String nickname, String avatar) {

        Bundle args = new Bundle();
        args.putString(UUID, uuid);
        args.putString(NICKNAME, nickname);
        args.putString(AVATAR, avatar);
        PhotoGiftEnterFragment fragment = new PhotoGiftEnterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_gift_enter;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Expects creation through newInstance; without arguments these getArguments calls throw.
        mUuid = getArguments().getString(UUID);
        mNickName = getArguments().getString(NICKNAME);
        mAvatar = getArguments().getString(AVATAR);

    }

    @OnClick(R.id.btn_enter)
    public void onClick(View view) {

        // Navigation runs through the parent fragment, so this fragment must sit inside a
        // SupportFragment; with no parent the start call throws, and another parent type fails the
        // cast.
        SupportFragment parentFragment = (SupportFragment)getParentFragment();

        // SINGLETASK reuses a GiftShopFragment already on the parent's stack instead of pushing
        // another.
        parentFragment.start(GiftShopFragment.newInstance(mUuid, mNickName ,mAvatar, false), SINGLETASK);
    }
}
