/*
 * Hosts the password-change flow, loading CertifyPhoneFragment as its root fragment into the
 * findpassword container, and reports page timing to analytics under the name
 * "ChangePasswordFragment".
 */
package com.daldezo.app.modules.mine.setting.changepassword;

import android.os.Bundle;

import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ChangePasswordActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpassword;
    }

    @Override
    protected void initView() {
        clearExtendToStatusBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The root fragment is loaded only on first creation; after recreation the saved fragment
        // stack is restored instead, which avoids a duplicate.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.findpassword_container, CertifyPhoneFragment.newInstance());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChangePasswordFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangePasswordFragment");
    }
}
