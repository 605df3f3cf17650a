/*
 * Shows the outcome of the user's last attraction-score boost as an animated ring and lets them
 * buy another boost. initData loads the report and, only when it is finished and carries a score,
 * writes the score into the text view and animates the ring to that value. The "again" button
 * loads the price, asks for confirmation, compares the price against the balance cached in
 * preferences, and then either shows the out-of-balance dialog or sends the cost request. Each
 * purchase request shows the loading view when it is subscribed and hides it in onComplete, and a
 * successful purchase posts UpdateProfileEvent(1).
 */
package com.daldezo.app.modules.mine.attractions.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.basefragment.BaseBackNoToolbarFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.home.model.Cost;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.mine.attractions.model.AttractionsPriceModel;
import com.daldezo.app.modules.mine.attractions.model.AttractionsReportModel;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action0;

/**
 * Full-screen page without a toolbar; leaving it goes through the close button, which routes to
 * the activity's back handling.
 */
public class AttractionLastIncreaseFragment extends BaseBackNoToolbarFragment {
    @BindView(R.id.attraction_last_increase_decoView)
    DecoView attractionLastIncreaseDecoView;
    @BindView(R.id.attraction_last_increase_again)
    Button increaseAgain;
    @BindView(R.id.attraction_last_increase_point)
    TextView attractionLastIncreasePoint;
    @BindView(R.id.attraction_last_increase_close)
    TextView attractionLastIncreaseClose;

    /**
     * The Bundle stays empty because the fragment reads no arguments; it only gives the fragment a
     * standard argument set.
     */
    public static AttractionLastIncreaseFragment newInstance() {

        Bundle args = new Bundle();

        AttractionLastIncreaseFragment fragment = new AttractionLastIncreaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attraction_last_increase;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The padding change applies only when the host is MainActivity; any other host keeps the
        // layout's own padding.
        if (_mActivity instanceof MainActivity) {
            int currentPosition = ((MainActivity) _mActivity).getCurrentPosition();
            // the first tab draws under the status bar, so push the close button below it
            if (currentPosition == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int statusBarHeight = ((BaseActivity) _mActivity).getStatusBarHeight();
                // Each side gets 15dp, and the top also adds the status bar height, so a 24px bar
                // and a 45px padding give a 69px top inset.
                int padding = UIUtil.dp2px(15);
                attractionLastIncreaseClose.setPadding(padding,
                        statusBarHeight + padding
                        , padding, padding);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The report goes through the shared scheduler and result-handling transformers before
        // reaching HttpSubscriber. If the report is unfinished or has an empty score, nothing is
        // drawn and the layout defaults stay visible.
        addSubscription(baseApi().getAttractionsReports()
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleGoldResult())
                .subscribe(new HttpSubscriber<AttractionsReportModel>() {
                    @Override
                    public void onSuccess(AttractionsReportModel model) {
                        boolean isFinished = model.isFinished();
                        String score = model.getScore();
                        if (isFinished && !TextUtils.isEmpty(score)) {
                            attractionLastIncreasePoint.setText(score);
                            // The score string is parsed as a float and used directly as the ring
                            // target on the 0 to 100 scale, so "72" fills about 72 percent of the
                            // track.
                            setUpDecoView(attractionLastIncreaseDecoView, Float.valueOf(score));
                        }
                    }
                }));
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.attraction_last_increase_again, R.id.attraction_last_increase_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attraction_last_increase_again:
                // Only the price is fetched here; nothing is charged until the user confirms in
                // showDialog.
                addSubscription(baseApi().getAttractionsPrice()
                        .compose(RxUtil.applySchedulers())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                setLoadingView(true);
                            }
                        })
                        .compose(RxUtil.handleGoldResult())
                        .subscribe(new HttpSubscriber<AttractionsPriceModel>() {
                            @Override
                            public void onSuccess(AttractionsPriceModel model) {
                                showDialog(model);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // The loading view is hidden after the base onComplete has run,
                                // which happens only when the price request completes.
                                setLoadingView(false);
                            }
                        }));
                break;
            case R.id.attraction_last_increase_close:
                // Close hands off to the activity's back press instead of finishing anything
                // itself.
                _mActivity.onBackPressed();
                break;
        }
    }

    /**
     * The title shows the price, and the positive button runs the balance check. The negative
     * button only dismisses the dialog.
     */
    private void showDialog(final AttractionsPriceModel model) {
        new MaterialDialog.Builder(_mActivity)
                .title("需消耗" + model.getPrice() + "趣币")
                .content("即将开始提升颜值")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The balance is read from the preference cache at the moment of the
                        // click, not fetched from the server.
                        String balance = RxSPManager.getInstance().getPreferenceBalance().get();
                        // The price is compared with the balance parsed as a float. The shortfall
                        // shown in the message is the price minus the balance parsed as an
                        // integer, so a price of 10 and a balance of "4" shows 6.
                        if (model.getPrice() > Float.valueOf(balance)) {
                            AndroidUtil.showOutOfBalanceInDialog(_mActivity,
                                    AttractionLastIncreaseFragment.this, 4, "购买 提升颜值 服务还需" + (model.getPrice()
                                            - Integer.valueOf(balance)) + "趣币");
                        } else {
                            increase();
                        }
                    }
                })
                .show();
    }

    /**
     * Charges the boost by sending a Cost with the "attraction_promotion" key and the stored UUID.
     * Unlike the two requests above, this result goes straight to HttpSubscriber without the
     * handleGoldResult transformer.
     */
    private void increase() {
        addSubscription(baseApi()
                .cost(new Cost("attraction_promotion", RxSPManager.getInstance().getPreferenceUUID().get()))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        setLoadingView(true);
                    }
                })
                .subscribe(new HttpSubscriber<Data<String>>() {
                    @Override
                    public void onSuccess(Data<String> model) {
                        ToastUtil.showShort("提升颜值成功");
                        // Only the profile listeners are told to refresh; this page's score and
                        // ring are not reloaded after a purchase.
                        EventBus.getDefault().post(new UpdateProfileEvent(1));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        setLoadingView(false);
                    }
                }));
    }

    /**
     * Adds a grey background track filled to 100 that starts hidden, plus a colored series
     * starting at 0 on the same 0 to 100 range. EVENT_SHOW reveals the track after 100ms over
     * 500ms, and a second event then moves the colored series to the given position after a 500ms
     * delay.
     */
    private void setUpDecoView(DecoView decoView, float position) {
        decoView.addSeries(new SeriesItem.Builder(Color.parseColor("#e9e9e9"))
                .setRange(0, 100, 100)
                .setInitialVisibility(false)
                .setLineWidth(18f)
                .build());
        SeriesItem seriesItem1 = new SeriesItem.Builder(UIUtil.getColor(R.color.colorPrimary))
                .setRange(0, 100, 0)
                .setLineWidth(18f)
                .build();
        // The index returned here is what lets the move event target the colored series rather
        // than the background track.
        int seriesIndex = decoView.addSeries(seriesItem1);
        decoView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100)
                .setDuration(500)
                .build());
        decoView.addEvent(new DecoEvent.Builder(position)
                .setIndex(seriesIndex)
                .setDelay(500)
                .build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking starts on resume and is closed by the matching onPageEnd in
        // onPause.
        MobclickAgent.onPageStart("AttractionLastIncreaseFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AttractionLastIncreaseFragment");
    }
}
