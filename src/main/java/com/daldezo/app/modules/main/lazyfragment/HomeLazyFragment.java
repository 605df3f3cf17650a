/*
 * Tab container fragment for the home tab. It stores an int type in its arguments, reads it back
 * in onCreate, and passes it to the HomeFragment it loads into home_container on lazy
 * initialisation. Restores reuse an existing HomeFragment instead of adding another, and onResume
 * and onPause report the page to Umeng analytics.
 */
package com.daldezo.app.modules.main.lazyfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseLazyMainFragment;
import com.daldezo.app.modules.home.view.HomeFragment;
import com.umeng.analytics.MobclickAgent;

public class HomeLazyFragment extends BaseLazyMainFragment {

    private static final String TAG = "HomeLazyFragment";
    private int mType;

    /**
     * Arguments key, built from TAG, so it reads HomeLazyFragmenttype.
     */
    private static final String TYPE = TAG + "type";

    public static HomeLazyFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        HomeLazyFragment fragment = new HomeLazyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to -1 when no type was stored; newInstance always stores one, so -1 only
        // appears if the fragment was built another way.
        mType = getArguments().getInt(TYPE, -1);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.home_container, HomeFragment.newInstance(mType));
        } else {
            if (findChildFragment(HomeFragment.class) == null) {
                loadRootFragment(R.id.home_container, HomeFragment.newInstance(mType));
            } else {
                showHideFragment(getTopChildFragment());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_lazy;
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
        MobclickAgent.onPageStart("HomeLazyFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeLazyFragment");
    }

}
