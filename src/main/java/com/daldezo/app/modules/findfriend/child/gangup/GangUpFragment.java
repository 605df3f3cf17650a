/*
 * Runs the mass-message screen for reaching out to people: a banner shows the per-recipient price
 * and account balance above a two-tab pager, with a pick-per-person page and a batch page.
 * initView shows a placeholder price of 10. initData then fetches the message templates and the
 * real price. Only after that reply does it build the tabs and adapter, so the child pages created
 * through firstPagerFragment and otherPagerFragment get the server values. Event-bus handlers
 * later rewrite the first tab's count and redraw the banner when the balance changes.
 */
package com.daldezo.app.modules.findfriend.child.gangup;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseViewPagerBackFragment;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.findfriend.child.gangup.bus.OnChangeFirstTitleEvent;
import com.daldezo.app.modules.findfriend.child.gangup.model.MassModel;
import com.daldezo.app.modules.findfriend.child.gangup.view.BatchChooseFragment;
import com.daldezo.app.modules.findfriend.child.gangup.view.ClickChooseFragment;
import com.daldezo.app.modules.recharge.bus.UpdateBalance;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GangUpFragment extends BaseViewPagerBackFragment {

    private static final String TAG = "GangUpFragment";
    /**
     * Per-recipient price parsed from the server reply; 0 until initData succeeds. Both child
     * pages receive it, and updateBalance uses it to redraw the banner.
     */
    private int mPrice;
    public static GangUpFragment newInstance() {

        Bundle args = new Bundle();

        GangUpFragment fragment = new GangUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.gangup_balance)
    TextView mGangupBalance;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gangup;
    }

    /**
     * Template texts from the server reply; null until initData succeeds.
     */
    private List<String> mMassTetxts;

    @Override
    protected String[] initTitle() {
        // The first title's selected count starts at 0 and is rewritten by onChangeFirstTitle; the
        // array length matches the two tabs added in initData.
        return new String[]{"点选(最少10人,已选0人)", "批量"};
    }

    @Override
    protected SupportFragment firstPagerFragment() {
        // Reads the fields when the page is created, so a page built before initData's success
        // would get null templates and a price of 0.
        return ClickChooseFragment.newInstance(mMassTetxts, mPrice);
    }

    @Override
    protected SupportFragment otherPagerFragment(int position) {
        // Every position after the first gets a batch page; position is not checked.
        return BatchChooseFragment.newInstance(mMassTetxts, mPrice);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this, rootView);
        setTitle("勾搭-消息群发");
        // Placeholder shown until the server price arrives in initData.
        updatePrice("10");
    }

    private void updatePrice(String mPrice) {
        // Builds HTML with the price and the stored balance in bold, e.g. price "10" and balance
        // 50 give "...每人次 <strong>10趣币</strong>，账户余额 <strong>50趣币</strong>"; Html.fromHtml turns
        // the strong tags into bold spans.
        String balance = "批量群发快速勾搭！每人次 <strong>" + mPrice + "趣币</strong>，账户余额 <strong>" + RxSPManager.getInstance().getPreferenceBalance
                ().get() + "趣币</strong>";
        mGangupBalance.setText(Html.fromHtml(balance));
        mGangupBalance.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mViewPager.setCanScroll(false); //viewpager 不可以滑动
        addSubscription(baseApi().getMassTextAndPrice()
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleGoldResult())
                .subscribe(new HttpSubscriber<MassModel>() {
                    @Override
                    public void onSuccess(MassModel model) {
                        updatePrice(model.getPrice());
                        // Integer.parseInt throws NumberFormatException if the price text is not a
                        // whole number such as "9.5"; the banner has already been updated by then.
                        mPrice = Integer.parseInt(model.getPrice());
                        mMassTetxts = model.getMsg_template();
                        // Two tabs, matching the two titles from initTitle.
                        mTab.addTab(mTab.newTab());
                        mTab.addTab(mTab.newTab());
                        // The adapter is created here, after mPrice and mMassTetxts are set, so
                        // the pages it builds carry the fetched values.
                        mViewPagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), initTitle());
                        mViewPager.setAdapter(mViewPagerAdapter);
                        // Posting defers linking the tabs to the pager until the tab layout's
                        // queued message runs on the main thread, after this callback has set the
                        // adapter.
                        mTab.post(new Runnable() {
                            @Override
                            public void run() {
                                mTab.setupWithViewPager(mViewPager);
                            }
                        });
                    }
                })
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, using TAG as the page name for analytics.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Runs on the main thread. With a count of 12 the first tab reads "点选(最少10人,已选12人)". If no tab
     * exists yet at index 0, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFirstTitle(OnChangeFirstTitleEvent event) {
        Logger.d(TAG, "onChangeFirstTitle");
        TabLayout.Tab tab = mTab.getTabAt(0);
        int checkedCount = event.getPeopleCount();
        if (tab != null) {
            tab.setText("点选(最少10人,已选" + checkedCount + "人)");
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }


    /**
     * The event payload is not read. The banner is rebuilt from mPrice and a fresh read of the
     * stored balance, so it shows a price of 0 if this fires before initData succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBalance(UpdateBalance bus) {
        updatePrice(mPrice+"");
    }
}
