/*
 * Two buttons share one listener, and the tapped button decides the stored gender. The main screen
 * then opens and this screen finishes. Umeng page tracking starts in onResume and ends in onPause.
 */
package com.daldezo.app.modules.introduce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.manager.RxSPManager;
import com.daldezo.app.modules.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能描述：随便看看前选择自己的性别。性别存入 preference（游客模式的 trials 请求和之后的注册都读取它），
 * 然后以游客身份（102）进入首页。
 */
public class GenderActivity extends BaseActivity {

    private static final String TAG = "GenderActivity";

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, GenderActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gender;
    }

    @Override
    protected void initView() {
        clearExtendToStatusBar();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any click not on gender_man stores the woman value. Only the two gender buttons
                // get this listener, so that branch means gender_woman.
                RxSPManager.getInstance().getPreferenceGender().set(view.getId() == R.id.gender_man ? "男" : "女");
                // The gender is saved before MainActivity starts, so the value is already set when
                // the main screen opens. 102 is passed through unchanged.
                MainActivity.startMe(GenderActivity.this, 102);
                // Finishing drops this screen from the back stack, so pressing back on the main
                // screen does not return here.
                finish();
            }
        };
        findViewById(R.id.gender_man).setOnClickListener(listener);
        findViewById(R.id.gender_woman).setOnClickListener(listener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart/onPageEnd and onResume/onPause are paired so Umeng analytics times this page
        // and this activity.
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
