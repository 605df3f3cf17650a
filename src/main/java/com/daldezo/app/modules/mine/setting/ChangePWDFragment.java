/*
 * Builds the change-password screen from three rows, each a LinearLayout whose child 0 is a label
 * TextView and child 1 an EditText. initView looks up each row by id, sets its label and hint text
 * from string resources, keeps the three EditTexts in fields, and attaches a click listener to the
 * completion button. initData sets the title. Resume and pause send paired page events to
 * MobclickAgent.
 */
package com.daldezo.app.modules.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;
import com.umeng.analytics.MobclickAgent;

public class ChangePWDFragment extends BaseBackFragment {
  private LinearLayout mLinearLayoutCurrent;
  private LinearLayout mLinearLayoutNew;
  private LinearLayout mLinearLayoutNewAgain;
  private EditText mEditTextCurrent;
  private EditText mEditTextNew;
  private EditText mEditTextNewAgain;
  private Button mButtonComplete;

  public static ChangePWDFragment newInstance() {
    Bundle args = new Bundle();
    ChangePWDFragment fragment = new ChangePWDFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_pwd;
  }

  @Override protected void initView(View rootView) {
    // The casts depend on that child order, so a row with a different layout throws
    // ClassCastException here. Only this first row's label gets the normal_text color; the new and
    // confirm rows keep the color their layout gives them.
    mLinearLayoutCurrent = (LinearLayout) rootView.findViewById(R.id.pwd_current);
    ((TextView) mLinearLayoutCurrent.getChildAt(0)).setText(R.string.current_pwd);
    ((TextView) mLinearLayoutCurrent.getChildAt(0)).setTextColor(
        getResources().getColor(R.color.normal_text));
    mEditTextCurrent = (EditText) mLinearLayoutCurrent.getChildAt(1);
    mEditTextCurrent.setHint(R.string.input_current_pwd_plz);
    // All three hints use the pwd_hint color, which is set on each EditText separately.
    mEditTextCurrent.setHintTextColor(getResources().getColor(R.color.pwd_hint));

    mLinearLayoutNew = (LinearLayout) rootView.findViewById(R.id.pwd_new);
    ((TextView) mLinearLayoutNew.getChildAt(0)).setText(R.string.new_pwd);
    mEditTextNew = (EditText) mLinearLayoutNew.getChildAt(1);
    mEditTextNew.setHint(R.string.input_new_pwd_plz);
    mEditTextNew.setHintTextColor(getResources().getColor(R.color.pwd_hint));

    mLinearLayoutNewAgain = (LinearLayout) rootView.findViewById(R.id.pwd_new_again);
    ((TextView) mLinearLayoutNewAgain.getChildAt(0)).setText(R.string.confirm_new_pwd);
    mEditTextNewAgain = (EditText) mLinearLayoutNewAgain.getChildAt(1);
    mEditTextNewAgain.setHint(R.string.input_new_pwd_plz_agan);
    mEditTextNewAgain.setHintTextColor(getResources().getColor(R.color.pwd_hint));

    mButtonComplete = (Button) rootView.findViewById(R.id.pwd_complete);
    mButtonComplete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
      }
    });
  }

  @Override protected void initData(Bundle savedInstanceState) {
    setTitle(R.string.change_pwd);
  }

  @Override public void onResume() {
    super.onResume();
    // This page name must match the one passed to onPageEnd so the two events pair up.
    MobclickAgent.onPageStart("ChangePWDFragment");
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("ChangePWDFragment");
  }
}
