/*
 * Shows one switch that mirrors RxSPManager's application-notification preference. initView finds
 * the switch and its two label TextViews by child position and registers this fragment as the
 * switch's listener. initData then sets the switch from the stored value, and each toggle writes
 * the new state back through onCheckedChanged. Resume and pause send paired page events to
 * MobclickAgent.
 */
package com.daldezo.app.modules.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.manager.RxSPManager;
import com.umeng.analytics.MobclickAgent;

public class NotificationFragment extends BaseBackFragment implements
    CompoundButton.OnCheckedChangeListener {
  private LinearLayout mRlInApp;
  private SwitchButton mSwitchApp;

  public static NotificationFragment newInstance() {
    Bundle args = new Bundle();
    NotificationFragment fragment = new NotificationFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_notification;
  }

  @Override protected void initView(View view) {
    mRlInApp = (LinearLayout) view.findViewById(R.id.notification_in_app);
    // The row must hold a LinearLayout with two TextViews at index 0 and the SwitchButton at index
    // 1; any other order fails the casts.
    mSwitchApp = (SwitchButton) mRlInApp.getChildAt(1);
    mSwitchApp.setOnCheckedChangeListener(this);
    ((TextView) ((LinearLayout) mRlInApp.getChildAt(0)).getChildAt(0)).setText(
        R.string.notification_in_app);
    ((TextView) ((LinearLayout) mRlInApp.getChildAt(0)).getChildAt(1)).setText(
        R.string.notification_in_app_introductions);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    setTitle(getString(R.string.setting_notification));
    // The listener is already registered, so if this changes the state, onCheckedChanged stores
    // the value just read and the preference keeps the same value.
    mSwitchApp.setChecked(
        RxSPManager.getInstance().getmPreferenceApplicationNotification().get());
  }

  /**
   * Writes every toggle immediately, so the preference always follows the switch.
   */
  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    RxSPManager.getInstance()
        .getmPreferenceApplicationNotification()
        .set(isChecked);
  }

  @Override public void onResume() {
    super.onResume();
    // This page name must match the one passed to onPageEnd so the two events pair up.
    MobclickAgent.onPageStart("NotificationFragment");
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("NotificationFragment");
  }
}
