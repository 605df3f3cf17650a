/*
 * Fragment that only inflates R.layout.fragment_msg_want_to_chat: initView and initData do
 * nothing, and newInstance attaches an empty argument Bundle, so no state is passed in or
 * restored.
 */
package com.daldezo.app.otherui.fragment;

import android.os.Bundle;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseFragment;

public class MsgWantToChatFragment extends BaseFragment {

    public static MsgWantToChatFragment newInstance() {
        Bundle args = new Bundle();
        MsgWantToChatFragment fragment = new MsgWantToChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_want_to_chat;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}
