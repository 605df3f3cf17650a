/*
 * Tab container fragment that loads a ProfileFragment as the root child into mine_container the
 * first time it is lazily initialised, with fragment_mine_lazy as its layout. After a restore it
 * creates a ProfileFragment only if none survived; otherwise it shows the current top child. It
 * reports the page to Umeng analytics between onResume and onPause.
 */
package com.daldezo.app.modules.main.lazyfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseLazyMainFragment;
import com.daldezo.app.modules.mine.profile.view.ProfileFragment;
import com.umeng.analytics.MobclickAgent;

public class ProfileLazyFragment extends BaseLazyMainFragment {

    public static ProfileLazyFragment newInstance() {
        Bundle args = new Bundle();
        ProfileLazyFragment fragment = new ProfileLazyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            loadRootFragment(R.id.mine_container, ProfileFragment.newInstance());
        } else {
            if (findChildFragment(ProfileFragment.class) == null) {
                loadRootFragment(R.id.mine_container, ProfileFragment.newInstance());
            } else {
                // Showing the restored top child keeps whatever child is on top visible instead of
                // replacing it with a new ProfileFragment.
                showHideFragment(getTopChildFragment());

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_lazy;
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ProfileLazyFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProfileLazyFragment");
    }
}
