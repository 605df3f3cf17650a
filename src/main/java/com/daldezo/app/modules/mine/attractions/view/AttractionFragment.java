/*
 * Shows the user's attraction score as a number and as an animated ring, and offers a paid way to
 * raise it. Pressing improve first fetches the price and shows a confirmation dialog. It then
 * checks the stored balance and either shows an out-of-balance dialog or posts a cost request. On
 * success it notifies the screen that opened it, chosen by the from argument, and pops itself.
 * Loading is shown when each request is subscribed and hidden again when it completes.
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
import com.daldezo.app.modules.mine.myfacescore.bus.UpdateFaceScoreEvent;
import com.daldezo.app.modules.mine.profile.bus.UpdateProfileEvent;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.ToastUtil;
import com.daldezo.app.utils.UIUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action0;

public class AttractionFragment extends BaseBackNoToolbarFragment {

    private static final String TAG = "AttractionFragment";

    /**
     * Bundle keys carry the class name as a prefix, so they stay distinct from keys other
     * fragments use.
     */
    private static final String POINT = "AttractionFragment" + "point";
    private static final String FROM = "AttractionFragment" + "from";

    /**
     * Passed as from in newInstance; increase posts an UpdateProfileEvent for 1, an
     * UpdateFaceScoreEvent for 2, and nothing for any other value.
     */
    public static final int FROM_PROFILE_DETAIL = 1;
    public static final int FROM_FACE_SCORE = 2;
    /**
     * Read from the arguments in initData, and read only when the cost request succeeds.
     */
    private int mFrom;

    @BindView(R.id.attraction_point_close)
    TextView attractionPointClose;
    @BindView(R.id.attraction_point_decoView)
    DecoView attractionPointDecoView;
    @BindView(R.id.attraction_point_point)
    TextView attractionPointPoint;
    @BindView(R.id.attraction_point_improve)
    Button attractionPointImprove;

    /**
     * point is kept as text; it is shown as given and parsed as a float only when it is drawn on
     * the ring.
     */
    public static AttractionFragment newInstance(String point, int from) {

        Bundle args = new Bundle();
        args.putString(POINT, point);
        args.putInt(FROM, from);
        AttractionFragment fragment = new AttractionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attraction_point;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The status bar height is added only when the host is MainActivity at position 0 on
        // Lollipop or later. For example, with 15dp padding and a 24px status bar, the top padding
        // becomes 15dp plus 24px, which pushes the close view below the status bar.
        if (_mActivity instanceof MainActivity) {
            int currentPosition = ((MainActivity) _mActivity).getCurrentPosition();
            if (currentPosition == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int statusBarHeight = ((BaseActivity) _mActivity).getStatusBarHeight();
                    int padding = UIUtil.dp2px(15);
                    attractionPointClose.setPadding(padding, padding + statusBarHeight, padding, padding);
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments is assumed to be set, which newInstance ensures.
        String point = getArguments().getString(POINT);
        mFrom = getArguments().getInt(FROM);
        initDecoView(point);
    }

    private void initDecoView(String point) {
        attractionPointPoint.setText(point);
        // A non-empty point must parse as a float or Float.valueOf throws. For example, "72.5"
        // moves the ring to 72.5 on a 0–100 scale, while null or "" draws it at 0.
        if (!TextUtils.isEmpty(point)) {
            setUpDecoView(attractionPointDecoView, Float.valueOf(point));
        } else {
            setUpDecoView(attractionPointDecoView, 0);
        }
    }

    @OnClick({R.id.attraction_point_close, R.id.attraction_point_improve})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attraction_point_close:
                _mActivity.onBackPressed();
                break;
            case R.id.attraction_point_improve:
                // Improve does not spend anything directly; it only loads the current price, which
                // then drives the confirmation dialog.
                Observable<AttractionsPriceModel> observable =
                        baseApi().getAttractionsPrice();
                addSubscription(observable.compose(RxUtil.applySchedulers())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                setLoadingView(true);
                            }
                        })
                        .compose(RxUtil.<AttractionsPriceModel>handleGoldResult())
                        .subscribe(new HttpSubscriber<AttractionsPriceModel>() {
                            @Override
                            public void onSuccess(AttractionsPriceModel model) {
                                showDialog(model);
                            }
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                setLoadingView(false);
                            }
                        }));
                break;
        }
    }

    /**
     * The dialog title includes model.getPrice(); only the positive button has a callback, so
     * cancelling simply closes it.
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
                        // The balance comes from stored preferences rather than the server, so the
                        // check uses whatever value was last saved there.
                        String balance = RxSPManager.getInstance().getPreferenceBalance().get();
                        // If the price is above the balance, the cost request is skipped and the
                        // shortfall is shown instead. For example, a price of 50 with a balance of
                        // "30" shows 20 more needed and returns before increase.
                        if (model.getPrice() > Float.valueOf(balance)) {
                            AndroidUtil.showOutOfBalanceInDialog(_mActivity, AttractionFragment.this, 4, "购买 提升颜值 服务还需" + (model.getPrice() - Integer.valueOf(balance)) + "趣币");
                            return;
                        }
                        increase();
                    }
                })
                .show();
    }

    private void increase() {
        // The cost request names the attraction_promotion service and sends the stored UUID to
        // identify the user.
        Observable<Data<String>> observable = baseApi().cost(new Cost("attraction_promotion",
                RxSPManager.getInstance().getPreferenceUUID().get()));
        addSubscription(observable.compose(RxUtil.<Data<String>>applySchedulers())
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
                        if (mFrom == FROM_PROFILE_DETAIL) {
                            EventBus.getDefault().post(new UpdateProfileEvent(1));
                        } else if (mFrom == FROM_FACE_SCORE) {
                            EventBus.getDefault().post(new UpdateFaceScoreEvent());
                        }
                        // Loading is hidden before pop, so the spinner does not stay up while the
                        // fragment is removed; onComplete hides it again afterwards.
                        setLoadingView(false);
                        pop();
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        setLoadingView(false);
                    }
                }));
    }

    /**
     * Builds a two-layer ring on a 0–100 scale. The first series starts full but hidden and is
     * revealed by the show event after 100ms, over 10ms. The second starts at 0 and, after a
     * further 100ms delay, animates to endPosition. Because series are added rather than replaced,
     * each call stacks new series on the view; only initData calls this here.
     */
    private void setUpDecoView(DecoView decoView, float endPosition) {
        decoView.addSeries(new SeriesItem.Builder(Color.WHITE)
                .setRange(0, 100, 100)
                .setInitialVisibility(false)
                .setLineWidth(18.0f)
                .build());

        SeriesItem seriesItem1 = new SeriesItem.Builder(UIUtil.getColor(R.color.colorPrimary))
                .setRange(0, 100, 0)
                .setLineWidth(18.0f)
                .build();
        // addSeries returns the index that the move event uses to target this series and not the
        // background one.
        int series1Index = decoView.addSeries(seriesItem1);

        decoView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100)
                .setDuration(10)
                .build());


        decoView.addEvent(new DecoEvent.Builder(endPosition)
                .setIndex(series1Index)
                .setDelay(100)
                .build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same TAG so the two calls pair
        // up.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
