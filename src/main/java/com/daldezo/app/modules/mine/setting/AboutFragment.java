/*
 * Shows the about screen: ButterKnife binds its rows, initData appends the app version name to the
 * version row, and taps open web pages or start an update check. The agreement, code-of-conduct
 * and company rows each open WebActivity with a fixed page and an empty second argument. The
 * version row calls checkBetaUpdate on the host activity. Resume and pause send paired page start
 * and end events to MobclickAgent.
 */
package com.daldezo.app.modules.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldezo.app.R;
import com.daldezo.app.base.baseactivity.BaseActivity;
import com.daldezo.app.base.baseactivity.WebActivity;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.daldezo.app.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class AboutFragment extends BaseBackFragment {
  @BindView(R.id.setting_about_image) ImageView settingAboutImage;
  @BindView(R.id.setting_about_code_of_conduct) LinearLayout settingAboutCodeOfConduct;
  @BindView(R.id.setting_about_version) LinearLayout settingAboutVersion;
  @BindView(R.id.setting_about_agreement) LinearLayout settingAboutAgreement;

  public static AboutFragment newInstance() {
    Bundle args = new Bundle();
    AboutFragment fragment = new AboutFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_setting_about;
  }

  @Override protected void initView(View rootView) {
    // Fills the @BindView fields. settingAboutVersion stays null until this has run.
    ButterKnife.bind(this, rootView);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    // The version row's third child (index 2) must be a TextView. append keeps that view's
    // existing text and adds the version name, and String.valueOf turns a null name into the text
    // "null".
    setTitle("关于趣相投");
    ((TextView) settingAboutVersion.getChildAt(2)).append(
        String.valueOf(AppUtils.getAppVersionName(getViewContext())));
  }

  @OnClick({ R.id.setting_about_agreement, R.id.setting_about_code_of_conduct, R.id.setting_about_version, R.id.setting_about_company })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.setting_about_agreement:
        WebActivity.startMe(_mActivity, "https://app.maker.example/agreement.html", "");
        break;
      case R.id.setting_about_code_of_conduct:
        WebActivity.startMe(_mActivity, "https://app.maker.example/code_of_conduct.html", "");
        break;
      // Casts the host to BaseActivity, so this row throws ClassCastException if the fragment is
      // hosted by any other activity.
      case R.id.setting_about_version:
        ((BaseActivity) _mActivity).checkBetaUpdate();
        break;
      case R.id.setting_about_company:
        WebActivity.startMe(_mActivity, "https://app.maker.example/help/company/", "");
    }
  }


  @Override public void onResume() {
    super.onResume();
    // The same page name must be passed to onPageStart and onPageEnd so the two calls pair up.
    MobclickAgent.onPageStart("AboutFragment");
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("AboutFragment");
  }
}
