/*
 * Shows the account settings screen and routes each row tap either to another fragment in the same
 * stack or to a separate activity, and handles logout. initView looks up the rows, sets their
 * labels and registers this fragment as the click listener, so every tap arrives in onClick.
 * Logout first asks for confirmation, then signOut sends a server delete request and, on success,
 * tears down the local session and finishes the host activity. onResume and onPause report page
 * start and end for analytics timing.
 */
package com.daldezo.app.modules.mine.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.WebActivity;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.manager.ClientManager;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.introduce.IntroActivity;
import com.daldezo.app.modules.mine.setting.changepassword.ChangePasswordActivity;
import com.daldezo.app.network.HttpSubscriber;
import com.daldezo.app.utils.AndroidUtil;
import com.daldezo.app.utils.NotificationUtil;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SettingFragment extends BaseBackFragment implements View.OnClickListener {

    private LinearLayout mLinearLayoutNotification;
    private LinearLayout mLinearLayoutChangPWD;
    private LinearLayout mLinearLayoutHelp;
    private LinearLayout mLinearLayoutCustomerService;
    private LinearLayout mLinearLayoutFeedback;
    private LinearLayout mLinearLayoutAbout;
    private Button mButtonLogout;

    /**
     * The argument bundle is empty; it is created only so later code can attach arguments without
     * a null check.
     */
    public static SettingFragment newInstance() {

        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(View view) {
        // Each row is a LinearLayout whose first child is cast to TextView and given its label
        // here, so one row layout can be reused; a different first child would throw
        // ClassCastException.
        mLinearLayoutNotification = (LinearLayout) view.findViewById(R.id.setting_notification);
        ((TextView) mLinearLayoutNotification.getChildAt(0)).setText(R.string.notification_setting);

        mLinearLayoutChangPWD = (LinearLayout) view.findViewById(R.id.setting_change_pwd);
        ((TextView) mLinearLayoutChangPWD.getChildAt(0)).setText(R.string.change_pwd);

        mLinearLayoutHelp = (LinearLayout) view.findViewById(R.id.setting_help);
        ((TextView) mLinearLayoutHelp.getChildAt(0)).setText(R.string.help);

        mLinearLayoutAbout = (LinearLayout) view.findViewById(R.id.setting_aboutqutou);
        ((TextView) mLinearLayoutAbout.getChildAt(0)).setText(R.string.about_qutou);

        mButtonLogout = (Button) view.findViewById(R.id.setting_log_out);

        // Registering this fragment on each view is what sends these taps into onClick.
        mLinearLayoutNotification.setOnClickListener(this);
        mLinearLayoutChangPWD.setOnClickListener(this);
        mLinearLayoutHelp.setOnClickListener(this);
        mLinearLayoutAbout.setOnClickListener(this);
        mButtonLogout.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.title_setting));
    }

    @Override
    public void onClick(View v) {
        // Dispatch compares view references, not ids, so only the exact instances stored in these
        // fields match.
        if (v == mLinearLayoutNotification) {
            // start pushes a fragment onto this host's fragment stack, whereas
            // AndroidUtil.startAct and WebActivity.startMe open new activities.
            start(NotificationFragment.newInstance());
        } else if (v == mLinearLayoutChangPWD) {
            AndroidUtil.startAct(_mActivity, ChangePasswordActivity.class);
        } else if (v == mLinearLayoutHelp) {
            WebActivity.startMe(_mActivity, "https://app.example/help/", "");
        } else if (v == mLinearLayoutCustomerService) {
            // 无操作

        } else if (v == mLinearLayoutFeedback) {
            start(FeedbackFragment.newInstance());
        } else if (v == mLinearLayoutAbout) {
            start(AboutFragment.newInstance());
        } else if (v == mButtonLogout) {
            // cancelable(false) stops back presses and outside touches from closing the dialog, so
            // the user must pick confirm or cancel.
            new MaterialDialog.Builder(_mActivity)
                    .title("即将退出账号")
                    .content("退出后你将无法接收别人的消息，别人也无法找到你，是否继续？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The logout request is sent only from the positive button; the
                            // negative button just closes the dialog.
                            signOut();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * 注销功能
     */
    private void signOut() {
        // The delete call runs on the io scheduler, while the later subscribeOn(mainThread) makes
        // doOnSubscribe, and so showDialog, run on the main thread; results are delivered on the
        // main thread.
        addSubscription(baseApi().delete()
                .subscribeOn(Schedulers.io())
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
                        // After a successful delete, this closes the messaging client without
                        // waiting for its result, clears the store held by RxSPManager, opens the
                        // intro screen in logout mode, dismisses the progress dialog, cancels
                        // notifications and finishes this activity. The intro activity is started
                        // before finish so the user still has a screen to land on.
                        ClientManager.getInstance().getClient().close(new AVIMClientCallback() {
                            @Override
                            public void done(AVIMClient avimClient, AVIMException e) {
                            }
                        });
                        RxSPManager.getInstance().clear();
                        IntroActivity.startMe(_mActivity, IntroActivity.MODE_LOGOUT);
                        dismissDialog();
                        NotificationUtil.cancel(_mActivity);
                        _mActivity.finish();
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog is also dismissed here, so it goes away on paths
                        // where onSuccess does not run.
                        dismissDialog();
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics service can time this page.
        MobclickAgent.onPageStart("SettingFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingFragment");
    }
}
