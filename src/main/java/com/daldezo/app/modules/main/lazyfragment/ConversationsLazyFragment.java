/*
 * Tab container fragment that, when its lazy initialisation runs, places a ConversationsFragment
 * as the root child in msg_container, using the layout from getLayoutId. On a restore it reuses a
 * surviving child instead of adding another. onResume and onPause report the page to Umeng
 * analytics under one fixed name, so each start has a matching end.
 */
package com.daldezo.app.modules.main.lazyfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseLazyMainFragment;
import com.daldezo.app.modules.message.ConversationsFragment;
import com.umeng.analytics.MobclickAgent;

public class ConversationsLazyFragment extends BaseLazyMainFragment {

    public static ConversationsLazyFragment newInstance() {
        Bundle args = new Bundle();
        ConversationsLazyFragment fragment = new ConversationsLazyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // No saved state means this is the first creation, so a fresh child is loaded.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.msg_container, ConversationsFragment.newInstance());
        } else {
            if (findChildFragment(ConversationsFragment.class) == null) {
                loadRootFragment(R.id.msg_container, ConversationsFragment.newInstance());
            } else {
                // The child was restored along with the parent, so the top child is shown rather
                // than a second copy being loaded.
                showHideFragment(getTopChildFragment());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversations_lazy;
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
        MobclickAgent.onPageStart("ConversationsLazyFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ConversationsLazyFragment");
    }
}
