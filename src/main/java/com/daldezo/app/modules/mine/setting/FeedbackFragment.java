/*
 * Presents a feedback form on the self-introduction layout. initView relabels its title and
 * attaches a TextWatcher that keeps a reminder of how many of 500 characters remain. initData sets
 * the title, and clicks on the save menu go to the base class unchanged.
 */
package com.daldezo.app.modules.mine.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.base.basefragment.BaseBackFragment;

public class FeedbackFragment extends BaseBackFragment {
  private TextView mTitle;
  private EditText mContent;
  private TextView mReminder;

  public static FeedbackFragment newInstance() {
    Bundle args = new Bundle();
    FeedbackFragment fragment = new FeedbackFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    // This shared layout must contain self_title, self_intro_editext and self_intro_remind, or the
    // lookups in initView return null.
    return R.layout.fragment_self_intro;
  }

  @Override protected int getMenuId() {
    return R.menu.menu_save;
  }

  @Override protected void menuItemClick(int itemId) {
    super.menuItemClick(itemId);
  }

  @Override protected void initView(View rootView) {
    mTitle = (TextView) rootView.findViewById(R.id.self_title);
    mContent = (EditText) rootView.findViewById(R.id.self_intro_editext);
    mReminder = (TextView) rootView.findViewById(R.id.self_intro_remind);
    mTitle.setText("请输入对我们的意见或bug反馈");
    // Shows the full 500 before any text is typed.
    mReminder.setText("还可以输入" + 500 + "个字");
    mContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        // Only the reminder text changes; this watcher does not stop typing past 500. For example,
        // 120 characters show 380 remaining, 499 show 1, and at 500 or more the reminder is
        // cleared.
        if (s.length() < 500) {
          mReminder.setText("还可以输入" + (500 - s.length()) + "个字");
        } else {
          mReminder.setText("");
        }
      }
    });
  }

  @Override protected void initData(Bundle savedInstanceState) {
    setTitle(R.string.feedback);
  }
}
