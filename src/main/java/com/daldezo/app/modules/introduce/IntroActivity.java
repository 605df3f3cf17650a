/*
 * Entry screen with three buttons that route to registration, login, or the gender choice that
 * comes before browsing. startMe tags the Intent with a mode. Any mode other than MODE_START also
 * clears the task, and initData shows a dialog only for MODE_OFFLINE. Umeng page tracking follows
 * onResume and onPause.
 */
package com.daldezo.app.modules.introduce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.modules.login.view.LoginActivity;
import com.daldezo.app.modules.register.RegisterActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能描述：未登录用户的入口页（注册、登录、随便看看）。
 * mode 1 = 冷启动，2 = 退出登录，4 = 被迫下线（其他设备登录）。
 */
public class IntroActivity extends BaseActivity {

    private static final String TAG = "IntroActivity";
    /**
     * The extra key is the tag plus "mode", which gives "IntroActivitymode".
     */
    private static final String MODE = TAG + "mode";
    /**
     * The modes are only compared with == and !=, never combined as bit flags.
     */
    public static final int MODE_START = 1;
    public static final int MODE_LOGOUT = 2;
    public static final int MODE_OFFLINE = 4;

    public static void startMe(Context context, int mode) {
        Intent intent = new Intent(context, IntroActivity.class);
        intent.putExtra(MODE, mode);
        // 非 Activity 的 context（如 Application）启动时需要新任务
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 退出登录、被迫下线：清掉已登录的页面
        if (mode != MODE_START) {
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so
            // both are set. For example, mode 2 adds both flags, while mode 1 started from an
            // Activity adds none.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    protected void initView() {
        clearExtendToStatusBar();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only these three views get this listener, so any other id does nothing.
                switch (view.getId()) {
                    case R.id.intro_register:
                        RegisterActivity.startMe(IntroActivity.this);
                        break;
                    case R.id.intro_login:
                        startActivity(new Intent(IntroActivity.this, LoginActivity.class));
                        break;
                    case R.id.intro_browse:
                        //随便看看：先选性别
                        GenderActivity.startMe(IntroActivity.this);
                        break;
                }
            }
        };
        findViewById(R.id.intro_register).setOnClickListener(listener);
        findViewById(R.id.intro_login).setOnClickListener(listener);
        findViewById(R.id.intro_browse).setOnClickListener(listener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The savedInstanceState check keeps the dialog from reappearing after a rotation or a
        // restore. A missing extra defaults to MODE_START, so no dialog is shown.
        if (savedInstanceState == null && getIntent().getIntExtra(MODE, MODE_START) == MODE_OFFLINE) {
            // The dialog has one acknowledge button and no callback, so dismissing it leaves the
            // user on this screen.
            new MaterialDialog.Builder(this)
                    .title("下线通知")
                    .content("你的账号已在其他设备登录，请重新登录")
                    .positiveText("确定")
                    .show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
