/*
 * Tab container fragment that, on lazy initialisation, installs a FindFriendsFragment as the root
 * child in friend_container. When state is restored it looks for a surviving FindFriendsFragment
 * and creates one only if none exists. Page start and end are reported to Umeng analytics from
 * onResume and onPause with the same name, so the two calls pair up.
 */
package com.daldezo.app.modules.main.lazyfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseLazyMainFragment;
import com.daldezo.app.modules.findfriend.view.FindFriendsFragment;
import com.umeng.analytics.MobclickAgent;

public class FriendLazyFragment extends BaseLazyMainFragment {

    public static FriendLazyFragment newInstance() {
        Bundle args = new Bundle();
        FriendLazyFragment fragment = new FriendLazyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            loadRootFragment(R.id.friend_container, FindFriendsFragment.newInstance());
        } else {
            // Saved state exists but no child came back with it, so a new one is still required.
            if (findChildFragment(FindFriendsFragment.class) == null) {
                loadRootFragment(R.id.friend_container, FindFriendsFragment.newInstance());
            } else {
                showHideFragment(getTopChildFragment());

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_lazy;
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
        MobclickAgent.onPageStart("FriendLazyFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FriendLazyFragment");
    }
}
