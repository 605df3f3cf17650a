/*
 * Shows the gift shop as two swipeable tabs, simple and luxury gifts, for one user given by id,
 * nickname, avatar and a return flag. newInstance stores those values in the arguments, initData
 * reads them back into fields before building the pager adapter, and the pager callbacks pass them
 * on to each tab's fragment. When hosted by MainActivity on API 21 or later, initView pads the app
 * bar by the status bar height.
 */
package com.daldezo.app.modules.mine.mygift;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.basefragment.BaseViewPagerBackFragment;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.mine.mygift.view.LuxuryGiftsFragment;
import com.daldezo.app.modules.mine.mygift.view.SimpleGiftsFragment;
import com.daldezo.app.widget.BaseViewPager;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 功能描述: 礼物商城
 */

public class GiftShopFragment extends BaseViewPagerBackFragment {

    public static final String TYPE_SIMPLE = "simple";      // 简版
    public static final String TYPE_LUXURY = "luxury";      // 奢版
    private static final String TAG = "GiftShopFragment";

    /**
     * Keys are the TAG followed by a suffix, so the id is stored under "GiftShopFragmentuuid".
     */
    private static final String UUID = TAG + "uuid";
    private static final String NICKNAME = TAG + "nickname";
    private static final String AVATAR = TAG + "avatar";
    private static final String IS_RETURN = TAG + "is_return";
    private String    mUuid;        // 用户的id
    private String    mNickName;
    private boolean   mIs_return;
    private String    mAvatar;


    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab)
    SlidingTabLayout mTab;
    @BindView(R.id.viewPager)
    BaseViewPager    mViewPager;

    /**
     * 获取实例
     *
     * @param uuid 用户ID
     * @return GiftShopFragment
     */
    public static GiftShopFragment newInstance(String uuid, String nickname, String avatar, boolean is_return) {
        Bundle args = new Bundle();
        args.putString(UUID, uuid);
        args.putString(NICKNAME, nickname);
        args.putString(AVATAR, avatar);
        args.putBoolean(IS_RETURN, is_return);
        GiftShopFragment fragment = new GiftShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_gift;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        setTitle("礼物商城");

        // Padding is applied only when the hosting MainActivity reports position 0; setPadding
        // then puts the status bar height on top and zero on the other three sides.
        if ((_mActivity instanceof MainActivity)) {
            // 是不是当前Fragment
            int currentPosition = ((MainActivity) _mActivity).getCurrentPosition();

            // API 21 及以上为状态栏留出高度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (currentPosition == 0) {
                    int statusBarHeight = ((BaseActivity) _mActivity).getStatusBarHeight();
                    appBarLayout.setPadding(0 , statusBarHeight , 0 , 0 );
                }
            }
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Expects creation through newInstance; without arguments these getArguments calls throw.
        mUuid = getArguments().getString(UUID);
        mNickName = getArguments().getString(NICKNAME);
        mAvatar = getArguments().getString(AVATAR);
        mIs_return = getArguments().getBoolean(IS_RETURN, false);

        // firstPagerFragment and otherPagerFragment read the fields above, so they are filled
        // before the adapter is created.
        mViewPagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), initTitle());
        mViewPager.setAdapter(mViewPagerAdapter);
        mTab.setViewPager(mViewPager);

    }

    @Override
    protected String[] initTitle() {
        // One title per tab: index 0 is the simple gifts, index 1 the luxury gifts.
        return new String[]{"简版礼物", "奢版礼物"};
    }

    @Override
    protected SupportFragment firstPagerFragment() {
        return SimpleGiftsFragment.newInstance(mUuid, mNickName, mAvatar, mIs_return);
    }

    @Override
    protected SupportFragment otherPagerFragment(int position) {
        // Any position other than the first yields the luxury tab, which covers the second of the
        // two titles.
        return LuxuryGiftsFragment.newInstance(mUuid, mNickName, mAvatar, mIs_return);
    }
}
