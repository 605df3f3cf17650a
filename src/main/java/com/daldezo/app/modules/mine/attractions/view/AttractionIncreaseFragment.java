/*
 * Shows progress on a running attraction increase. initData fetches a report through
 * handleGoldResult. While the report is not finished, it writes the score as text, animates it
 * onto a 0–100 ring and shows the remaining time. A finished report leaves all three views as laid
 * out. The close view only goes back, and status-bar padding and page tracking work as in
 * AttractionFragment.
 */
package com.daldezo.app.modules.mine.attractions.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.basefragment.BaseBackNoToolbarFragment;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.modules.mine.attractions.model.AttractionsReportModel;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.RxUtil;
import com.daldezo.app.utils.UIUtil;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;

public class AttractionIncreaseFragment extends BaseBackNoToolbarFragment {

    @BindView(R.id.attraction_increase_close)
    TextView attractionIncreaseClose;
    @BindView(R.id.attraction_increase_decoView)
    DecoView attractionIncreaseDecoView;
    @BindView(R.id.attraction_increase_point)
    TextView attractionIncreasePoint;
    @BindView(R.id.attraction_increase_time)
    TextView attractionIncreaseTime;

    /**
     * Takes no arguments; all content comes from the report request in initData.
     */
    public static AttractionIncreaseFragment newInstance() {

        Bundle args = new Bundle();

        AttractionIncreaseFragment fragment = new AttractionIncreaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attraction_increase;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The top padding grows by the status bar height only for MainActivity at position 0 on
        // Lollipop or later, so the close view clears the status bar.
        if (_mActivity instanceof MainActivity) {
            int currentPosition = ((MainActivity) _mActivity).getCurrentPosition();
            if (currentPosition == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int statusBarHeight = ((BaseActivity) _mActivity).getStatusBarHeight();
                    int padding = UIUtil.dp2px(15);
                    attractionIncreaseClose.setPadding(padding, padding + statusBarHeight, padding, padding);
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // No loading view is shown for this request, unlike the price and cost requests in
        // AttractionFragment.
        Observable<AttractionsReportModel> observable =
                baseApi().getAttractionsReports();
        addSubscription(observable.compose(RxUtil.applySchedulers())
                .compose(RxUtil.<AttractionsReportModel>handleGoldResult())
                .subscribe(new HttpSubscriber<AttractionsReportModel>() {
                    @Override
                    public void onSuccess(AttractionsReportModel model) {
                        boolean isFinished = model.isFinished();
                        String remaining_time = model.getRemaining_time();
                        String score = model.getScore();
                        if (!isFinished) {
                            // A non-empty score must parse as a float. For example, "64" shows 64
                            // and moves the ring to 64, while an empty score shows "0" and leaves
                            // the ring at 0.
                            if (!TextUtils.isEmpty(score)) {
                                attractionIncreasePoint.setText(score);
                                setUpDecoView(attractionIncreaseDecoView, Float.valueOf(score));
                            } else {
                                attractionIncreasePoint.setText("0");
                                setUpDecoView(attractionIncreaseDecoView, 0);
                            }
                            // remaining_time is shown exactly as the server sends it, with no
                            // parsing.
                            attractionIncreaseTime.setText(remaining_time);
                        }
                    }
                }));
    }

    @OnClick(R.id.attraction_increase_close)
    public void onClick() {
        _mActivity.onBackPressed();
    }

    /**
     * Same two-layer ring as in AttractionFragment but slower: the grey background is revealed
     * after 100ms over 500ms, and the colored series starts moving to endPosition only after
     * 500ms.
     */
    private void setUpDecoView(DecoView decoView, float endPosition) {
        SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor("#e9e9e9"))
                .setRange(0, 100, 100)
                .setInitialVisibility(false)
                .setLineWidth(18.0f)
                .build();

        decoView.addSeries(seriesItem);

        SeriesItem seriesItem1 = new SeriesItem.Builder(UIUtil.getColor(R.color.colorPrimary))
                .setRange(0, 100, 0)
                .setLineWidth(18.0f)
                .build();
        int series1Index = decoView.addSeries(seriesItem1);

        decoView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100)
                .setDuration(500)
                .build());


        decoView.addEvent(new DecoEvent.Builder(endPosition)
                .setIndex(series1Index)
                .setDelay(500)
                .build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed to onPageStart must match the one passed to onPageEnd in onPause so
        // the two calls pair up.
        MobclickAgent.onPageStart("AttractionIncreaseFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AttractionIncreaseFragment");
    }
}
