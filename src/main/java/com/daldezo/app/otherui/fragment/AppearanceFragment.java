/*
 * Back-navigable screen whose only setup is setting its title to the appearance string; its layout
 * needs no view wiring.
 */
package com.daldezo.app.otherui.fragment;

import android.os.Bundle;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;

/**
 * 外观界面
 */
public class AppearanceFragment extends BaseBackFragment {



    /**
     * The arguments bundle is empty, and nothing reads it later.
     */
    public static AppearanceFragment newInstance() {

        Bundle args = new Bundle();

        AppearanceFragment fragment = new AppearanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appearance;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.appearance));
    }



}
