/*
 * Hosts a MassReceiverFragment on a screen of its own. startMe stores the id under MASSID in the
 * intent, and initData reads it back to build the fragment and load it into the layout's
 * container. initView only calls clearExtendToStatusBar from the base activity.
 */
package com.daldezo.app.modules.chat.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;

public class MassReceiverActivity extends BaseActivity {

    /**
     * Public so the startMe writer and the initData reader share one key.
     */
    public static final String MASSID = "MassReceiverActivitymassId";
    private static final String TAG = "MassReceiverActivity";

    public static void startMe(Activity activity, String mass_id) {
        Intent intent = new Intent(activity, MassReceiverActivity.class);
        intent.putExtra(MASSID, mass_id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mass_receiver;
    }

    @Override
    protected void initView() {
        clearExtendToStatusBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        MassReceiverFragment fragment = MassReceiverFragment.newInstance(getIntent().getStringExtra(MASSID));
        loadRootFragment(R.id.mass_receiver_container, fragment);
    }
}
