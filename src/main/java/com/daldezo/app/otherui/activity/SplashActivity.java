/*
 * Splash screen that records an app status in the shared tracker, waits 20 ms on the main thread,
 * then picks the next screen from the stored token and finishes itself. A usable token opens the
 * main screen; otherwise the intro screen opens in start mode. If the app is not in the
 * foreground, neither screen opens, but the splash still finishes. Page analytics start on resume
 * and end on pause.
 */
package com.daldezo.app.otherui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.introduce.IntroActivity;
import com.daldezo.app.modules.main.MainActivity;
import com.daldezo.app.network.BaseSubscriber;
import com.daldezo.app.utils.AppStatusTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 启动页。
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";

    @BindView(R.id.splash_img)
    ImageView mSplashImg;
    String url= "http://i2.piimg.com/567571/7e990d662e125791.jpg";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected boolean resetTheme() {
        return true;
    }

    /**
     * The status is written to the tracker before super.onCreate is called.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppStatusTracker tracker = AppStatusTracker.getInstance();
        tracker.setAppstatus(2);//把应用的当前状态，每个单例类来维护一个自己的状态,这个状态的唯一
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
        toNext();
    }

    private void init() {
    }

    /**
     * The emitted Long is ignored. The timer only delays the choice by 20 ms and moves it onto the
     * main thread, where starting activities and calling finish() take place.
     */
    private void toNext() {
        addSubscription(Observable.timer(20, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (AppStatusTracker.getInstance().isForeground()) {

                            String token = RxSPManager.getInstance().getPreferenceToken().get();

                            // A token counts as present only when it is non-empty and not exactly
                            // "Qxt ". For example, "" or "Qxt " lead to the intro screen, while
                            // any other string leads to the main screen.
                            if (!TextUtils.isEmpty(token) && !token.equals("Qxt ")) {
                                MainActivity.startMe(SplashActivity.this);
                            } else {
                                IntroActivity.startMe(SplashActivity.this, IntroActivity.MODE_START);
                            }
                        }
                        // finish() runs whether or not a next screen was started, so a splash
                        // reached in the background closes without navigating.
                        finish();
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG); //保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息。
        MobclickAgent.onPause(this);
    }

}
