/*
 * Shows the user's gifts in two tabs, received and sent, whose titles start with a count of zero.
 * The pager is built from initTitle in initData, and onEvent later rewrites a tab title by
 * position when an UpdateGiftTabTitle event arrives on the main thread.
 */
package com.daldezo.app.modules.mine.mygift;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseViewPagerBackFragment;
import com.daldezo.app.modules.mine.mygift.bus.UpdateGiftTabTitle;
import com.daldezo.app.modules.mine.mygift.view.ReceivedGiftsFragment;
import com.daldezo.app.modules.mine.mygift.view.SendedGiftsFragment;
import com.daldezo.app.widget.BaseViewPager;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述: 礼物菜单页面
 */

public class MyGiftFragment extends BaseViewPagerBackFragment {

    /**
     * 获取实例
     */
    public static MyGiftFragment newInstance() {

        Bundle args = new Bundle();

        MyGiftFragment fragment = new MyGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView( R.id.tab)
    SlidingTabLayout mTab;

    @BindView(R.id.viewPager)
    BaseViewPager    mViewPager;

    // 接收礼物
    public static final String TYPE_RECEIVED = "receive";

    // 派送礼物
    public static final String TYPE_SENDED = "send";

    @Override
    protected int getMenuId() {
        return super.getMenuId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_gift;
    }

    @Override
    protected String[] initTitle() {
        // Counts show 0 until an UpdateGiftTabTitle event supplies the real numbers.
        return new String[]{"我收到的(0)", "我送出的(0)"};
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        setTitle("我的礼物");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter starts from these titles; onEvent later edits them in place by position.
        mViewPagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), initTitle());
        mViewPager.setAdapter(mViewPagerAdapter);
        mTab.setViewPager(mViewPager);
    }

    @Override
    protected SupportFragment firstPagerFragment() {
        return ReceivedGiftsFragment.newInstance();
    }

    @Override
    protected SupportFragment otherPagerFragment(int position) {
        return SendedGiftsFragment.newInstance();
    }

    /**
     * Position 0 rewrites the received title and any other position the sent one, so position 1
     * with num 3 gives "我送出的(3)"; notifyDataSetChanged then redraws the tab text.
     */
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateGiftTabTitle updateGiftTabTitle)
    {
        int position = updateGiftTabTitle.getPosition();

        if ( position == 0 )
        {
            mViewPagerAdapter.updateTitles( position , "我收到的(" + updateGiftTabTitle.getNum() + ")" );
        } else {
            mViewPagerAdapter.updateTitles( position , "我送出的(" + updateGiftTabTitle.getNum() + ")" );
        }
        mTab.notifyDataSetChanged();
    }
}
