/*
 * Shows and edits the user's click-promotion settings. getPPC loads today's hits and spend, the
 * unit price, the budget, the on/off status, and the hourly and 7-day series; setData fills the
 * views from that result and builds a two-tab chart pager. The switch calls openPPC or closePPC,
 * and UpdatePPC events call updatePPC with enable -1. Each of these, when it completes, posts
 * UpdateProfileEvent and runs getUserInfo, which stores the new promotion status in preferences
 * and then reloads the screen through getPPC. The fields mPrice, mBudget and isOpen hold the last
 * server state that these paths and onClick navigation share.
 */
package com.daldezo.app.modules.spreadsetting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.data.Entry;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.logger.Logger;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.manager.ImageLoader;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.mine.bill.BillFragment;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.modules.recharge.RechargeFragment;
import com.daldezo.app.modules.recharge.bus.UpdateBalance;
import com.daldezo.app.modules.spreadsetting.adapter.ChartPagerAdapter;
import com.daldezo.app.modules.spreadsetting.bus.UpdatePPC;
import com.daldezo.app.modules.spreadsetting.model.ChangePPC;
import com.daldezo.app.modules.spreadsetting.model.PPC;
import com.daldezo.app.modules.userinfo.model.PersonalInfo;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.widget.BaseScrollView;
import com.daldezo.app.widget.BaseViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SpreadSettingFragment extends BaseBackFragment {

    private static final String TAG = "SpreadSettingFragment";
    /**
     * A single key serves both the fragment arguments and the saved instance state, so mType
     * survives recreation.
     */
    private static final String TYPE = TAG + "type";
    @BindView(R.id.spread_setting_avatar)
    ImageView spreadSettingAvatar;
    @BindView(R.id.spread_setting_nickname)
    TextView spreadSettingNickname;
    @BindView(R.id.spread_setting_click_time)
    TextView spreadSettingClickTime;
    @BindView(R.id.spread_setting_qb)
    TextView spreadSettingQb;
    @BindView(R.id.spread_setting_switch)
    SwitchButton spreadSettingSwitch;
    @BindView(R.id.spread_setting_chart_tab)
    TabLayout spreadSettingChartTab;
    @BindView(R.id.spread_setting_chart_viewpager)
    BaseViewPager spreadSettingChartViewpager;
    @BindView(R.id.spread_setting_current_price)
    TextView spreadSettingCurrentPrice;
    @BindView(R.id.spread_setting_current_price_ll)
    LinearLayout spreadSettingCurrentPriceLl;
    @BindView(R.id.spread_setting_budget)
    TextView spreadSettingBudget;
    @BindView(R.id.spread_setting_budget_ll)
    LinearLayout spreadSettingBudgetLl;
    @BindView(R.id.spread_setting_balance)
    TextView spreadSettingBalance;
    @BindView(R.id.spread_setting_balance_ll)
    LinearLayout spreadSettingBalanceLl;
    @BindView(R.id.spread_setting_switch_text)
    TextView spreadSettingSwitchText;
    @BindView(R.id.pause_notice)
    LinearLayout pause_noticeLl;
    @BindView(R.id.spread_setting_swiperefresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.spread_setting_scrollview)
    BaseScrollView mScrollView;
    /**
     * The no-argument factory sets this to 2. A value of 1 makes back navigation pop to
     * SpreadOfferFragment, and a value of 2 makes onClick start detail screens in SINGLETASK mode.
     */
    private int mType;
    /**
     * This mirrors the server's status. The switch listener compares it with the switch state, so
     * a programmatic setChecked that already matches it sends no request.
     */
    private boolean isOpen;
    private ArrayList<Entry> mTodayValues;
    private ArrayList<Entry> mWeekValues;
    /**
     * mPrice and mBudget are set by parsing in setData and again after a successful updatePPC.
     * They are passed to openPPC and to the price and budget screens.
     */
    private int mPrice;
    private int mBudget;
    /**
     * This list runs parallel to mWeekValues: entry i holds the date label for the day at x = i.
     */
    private ArrayList<String> mDate;

    public static SpreadSettingFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt(TYPE, 2);

        SpreadSettingFragment fragment = new SpreadSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SpreadSettingFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);

        SpreadSettingFragment fragment = new SpreadSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spread_setting;
    }

    @Override
    protected void menuItemClick(int id) {
        start(RechargeFragment.newInstance(4, ""), SINGLETASK);
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_spread_setting;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        setTitle("推广设置");
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPPC();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // When the arguments lack the key, mType becomes -1. That value matches neither the 1 nor
        // the 2 branch elsewhere.
        if (savedInstanceState == null) {
            mType = getArguments().getInt(TYPE, -1);
        } else {
            mType = savedInstanceState.getInt(TYPE);
        }
        mTodayValues = new ArrayList<>();
        mWeekValues = new ArrayList<>();
        mDate = new ArrayList<>();
        // The avatar, name and balance come from cached preferences, not from the getPPC response.
        // The balance is refreshed later only by an UpdateBalance event.
        ImageLoader.getInstance().loadCircleImageUrl(_mActivity, RxSPManager.getInstance()
                .getPreferenceAvatar().get(), spreadSettingAvatar);
        spreadSettingNickname.setText((CharSequence) RxSPManager.getInstance().getPreferenceName().get());
        spreadSettingBalance.setText((CharSequence) RxSPManager.getInstance().getPreferenceBalance().get());
        spreadSettingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.e("spreadSettingSwitch", "check");
                // The switch acts only when it disagrees with isOpen. For example, with isOpen
                // false the user turns it on, and openPPC sends the current price and budget. When
                // setData calls setChecked(isOpen), both values agree and nothing is sent.
                if (isChecked && !isOpen) {
                    openPPC(mPrice, mBudget);
                } else if (!isChecked && isOpen) {
                    closePPC();
                }
            }
        });
        // The first load runs here, after the lists exist, because setData clears and fills them.
        getPPC();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TYPE, mType);
    }

    private void getPPC() {
        // The second subscribeOn(mainThread), placed after doOnSubscribe, makes the spinner action
        // run on the main thread. The request itself still subscribes on the io scheduler. On
        // success setData refreshes every view, and onComplete hides the spinner.
        addSubscription(baseApi().getPpc().subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<PPC>>() {
                    @Override
                    public void onSuccess(Data<PPC> model) {
                        Logger.d(TAG, "onSuccess");
                        PPC data = model.getData();
                        setData(data);
                    }

                    @Override
                    public void onComplete() {
                        showProgress(false);
                    }
                }));
    }

    @SuppressLint("SetTextI18n")
    private void setData(PPC data) {
        spreadSettingClickTime.setText("今天推广点击数：" + data.getToday_hits());
        spreadSettingQb.setText("今天消耗趣币数：" + data.getToday_expense());
        // The price, budget and status arrive as strings, and parseInt throws on any non-numeric
        // value.
        mPrice = Integer.parseInt(data.getPrice());
        mBudget = Integer.parseInt(data.getBudget());
        setPrice(data.getPrice());
        spreadSettingBudget.setText(data.getBudget());
        // isOpen is assigned before setChecked so that the switch listener sees matching values
        // and does not call openPPC or closePPC.
        isOpen = Integer.parseInt(data.getStatus()) == 1;
        spreadSettingSwitch.setChecked(isOpen);
        if (isOpen) {
            spreadSettingSwitchText.setText("推广开启");
        } else {
            spreadSettingSwitchText.setText("推广关闭");
        }
        // The pause notice depends on the cached preference value that getUserInfo writes, not on
        // this response. A value of 2 shows it.
        if ((int) RxSPManager.getInstance().getPreferencePPC().get() == 2) {
            pause_noticeLl.setVisibility(View.VISIBLE);
        } else {
            pause_noticeLl.setVisibility(View.GONE);
        }
        // Clearing the lists makes a refresh replace the chart data instead of appending to it.
        mTodayValues.clear();
        mWeekValues.clear();
        mDate.clear();
        // getToday() must hold at least 24 values, one per x from 0 to 23, and getLatest() at
        // least 7 items. Otherwise the indexing throws.
        for (int i = 0; i < 24; i++) {
            mTodayValues.add(new Entry(i, data.getToday()[i]));
        }
        for (int i = 0; i < 7; i++) {
            mWeekValues.add(new Entry(i, data.getLatest().get(i).getNum()));
            mDate.add(data.getLatest().get(i).getDate());
        }
        ChartPagerAdapter mChartPagerAdapter = new ChartPagerAdapter(getChildFragmentManager(),
                initTitle(), mTodayValues, mWeekValues, mDate);
        spreadSettingChartTab.addTab(spreadSettingChartTab.newTab());
        spreadSettingChartTab.addTab(spreadSettingChartTab.newTab());
        spreadSettingChartViewpager.setCanScroll(false);
        spreadSettingChartViewpager.setAdapter(mChartPagerAdapter);
        // setupWithViewPager is posted, so it runs from the message queue after the adapter has
        // been set on the pager.
        spreadSettingChartTab.post(new Runnable() {
            @Override
            public void run() {
                spreadSettingChartTab.setupWithViewPager(spreadSettingChartViewpager);
            }
        });
    }

    private void setPrice(String price) {
        spreadSettingCurrentPrice.setText(price);
    }

    private String[] initTitle() {
        return new String[]{
                "今天",
                "最近7天"
        };
    }

    @OnClick({R.id.spread_setting_current_price_ll, R.id.spread_setting_budget_ll, R.id.spread_setting_balance_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spread_setting_current_price_ll:
                // Both screens always receive 2 as the first argument. Only the launch mode
                // depends on mType: SINGLETASK for 2, the default start otherwise.
                if (mType == 2) {
                    start(SetSpreadOfferFragment.newInstance(2, mPrice), SINGLETASK);
                } else {
                    start(SetSpreadOfferFragment.newInstance(2, mPrice));
                }
                break;
            case R.id.spread_setting_budget_ll:
                if (mType == 2) {
                    start(BudgetFragment.newInstance(mBudget, mPrice, 2), SINGLETASK);
                } else {
                    start(BudgetFragment.newInstance(mBudget, mPrice, 2));
                }
                break;
            case R.id.spread_setting_balance_ll:
                start(BillFragment.newInstance(), SINGLETASK);
                break;
        }
    }

    /**
     * The request goes out only if the switch is still checked when this runs. An enable value of
     * 1 marks the call as a switch-on, as updatePPC distinguishes it.
     */
    private void openPPC(int price, int budget) {
        if (spreadSettingSwitch.isChecked()) {
            updatePPC(price, budget, 1);
        }
    }

    private void closePPC() {
        addSubscription(baseApi().closePPC().subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        // On success, the stored state, the switch, the label and the pause notice
                        // are all set to the closed state.
                        isOpen = false;
                        spreadSettingSwitch.setChecked(false);
                        spreadSettingSwitchText.setText("推广关闭");
                        pause_noticeLl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel msg) {
                        super.onFail(errorCode, msg);
                        // After a failure the switch is checked again. isOpen is still true, so
                        // neither listener branch matches and no new request is sent.
                        spreadSettingSwitch.setChecked(true);
                        spreadSettingSwitchText.setText("推广开启");
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                        // Whether the close succeeded or failed, the profile is refreshed and
                        // getUserInfo reloads the promotion state.
                        EventBus.getDefault().post(new UpdateProfileEvent());
                        getUserInfo();
                    }
                }));
    }

    /**
     * Price and budget changes use the same request as switching on; enable carries 1 from openPPC
     * or -1 from an UpdatePPC event.
     */
    private void updatePPC(final int price, final int budget, final int enable) {
        addSubscription(baseApi().updatePPC(new ChangePPC(price, budget, enable)).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        // popTo with false returns to this fragment and keeps it, removing the
                        // price or budget screen above it.
                        popTo(SpreadSettingFragment.class, false);
                        mBudget = budget;
                        mPrice = price;
                        setPrice(String.valueOf(mPrice));
                        spreadSettingBudget.setText(String.valueOf(mBudget));
                        // Only a switch-on marks the promotion as open. A price or budget update
                        // sent with -1 leaves isOpen and the switch label unchanged.
                        if (enable != -1) {
                            isOpen = true;
                            spreadSettingSwitchText.setText("推广开启");
                        }
                    }

                    @Override
                    public void onFail(int errorCode, ErrorModel msg) {
                        super.onFail(errorCode, msg);
                        // When switching on fails, the switch is reset with setCheckedNoEvent so
                        // that the listener does not fire a close. A dialog then asks the user to
                        // adjust the budget. A failed price or budget update with -1 changes
                        // nothing here.
                        if (enable != -1) {
                            isOpen = false;
                            spreadSettingSwitch.setCheckedNoEvent(false);
                            spreadSettingSwitchText.setText("推广关闭");
                            new MaterialDialog.Builder(_mActivity)
                                    .title("预算不足")
                                    .content("您的预算不足，暂时无法开启推广功能，请先调整预算。")
                                    .positiveText("确定")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                        EventBus.getDefault().post(new UpdateProfileEvent());
                        getUserInfo();
                    }
                }));
    }

    private void getUserInfo() {
        // This request runs after every open, close or update. It stores the server's promotion
        // status for setData's pause-notice check and then reloads through getPPC.
        addSubscription(baseApi().getUserInfo(RxSPManager.getInstance().getPreferenceUUID().get())
                .compose(RxUtil.<Data<PersonalInfo>>applySchedulers()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Data<PersonalInfo>>() {
                    @Override
                    public void onSuccess(Data<PersonalInfo> model) {
                        RxSPManager.getInstance().getPreferencePPC().set(model.getData().getPpc_status());
                        getPPC();
                    }
                }));
    }

    /**
     * Showing the spinner is posted to the refresh view's queue. Hiding it is delayed 800 ms and
     * is scheduled only while a refresh is showing, so a call when no spinner is visible does
     * nothing.
     */
    private void showProgress(final boolean show) {
        if (show) {
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                }
            });
        } else {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 800);
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // With type 1, back pops up to and including SpreadOfferFragment and reports the event as
        // handled. Every other type uses the default back handling.
        if (mType == 1) {
            popTo(SpreadOfferFragment.class, true);
        } else {
            return super.onBackPressedSupport();

        }
        return true;
    }

    /**
     * 更新单价和预算
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePPC(UpdatePPC event) {
        // A budget of 0 in the event means the current budget is kept. For example, an event with
        // price 5 and budget 0, with mBudget 100, sends updatePPC(5, 100, -1).
        if (event.getBudget() == 0) {
            event.setBudget(mBudget);
        }
        updatePPC(event.getPrice(), event.getBudget(), -1);
    }

    /**
     * 推广余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBalance(UpdateBalance event) {
        // Only the balance text is refreshed, read from preferences rather than from the event.
        spreadSettingBalance.setText((CharSequence) RxSPManager.getInstance().getPreferenceBalance().get());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket each visible period of this page for
        // the analytics agent.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
