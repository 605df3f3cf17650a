/*
 * Hosts the password recovery fragments, starting with CertifyPhoneFragment fed by the "phone"
 * intent extra. While in the foreground, the screen is reported to Umeng analytics as a page.
 */
package com.daldezo.app.modules.findpassword;

import android.os.Bundle;

import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class FindPasswordActivity extends BaseActivity {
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
        // The first fragment is loaded only on a fresh start; after recreation the fragment
        // manager restores the saved fragments, so a second copy is not stacked.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.findpassword_container, CertifyPhoneFragment.newInstance(getIntent().getStringExtra("phone")));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FindPasswordActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindPasswordActivity");
        MobclickAgent.onPause(this);
    }
}
