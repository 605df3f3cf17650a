/*
 * Connects SetToNewPasswordFragment's three annotated fields to views found in the root view, and
 * routes clicks on the submit button to its onClick. The constructor must run before those fields
 * are used. unbind nulls the fields and removes the click listener, and it may be called only
 * once.
 */
package com.daldezo.app.modules.mine.setting.changepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class SetToNewPasswordFragment_ViewBinding implements Unbinder {
  private SetToNewPasswordFragment target;

  /**
   * Keeps the button so unbind can detach its click listener.
   */
  private View view2131296935;

  @UiThread
  public SetToNewPasswordFragment_ViewBinding(final SetToNewPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is missing from the layout, and the quoted text names the
    // field in that error.
    target.newpasswordEditext = Utils.findRequiredViewAsType(source, R.id.newpassword_password, "field 'newpasswordEditext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.newpassword_bt, "field 'newpasswordBt' and method 'onClick'");
    target.newpasswordBt = Utils.castView(view, R.id.newpassword_bt, "field 'newpasswordBt'", Button.class);
    view2131296935 = view;
    // DebouncingOnClickListener ignores taps that arrive too quickly after a previous one, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.newpasswordPwdEye = Utils.findRequiredViewAsType(source, R.id.newpassword_pwd_eye, "field 'newpasswordPwdEye'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetToNewPasswordFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newpasswordEditext = null;
    target.newpasswordBt = null;
    target.newpasswordPwdEye = null;

    // Clearing the listener drops the button's reference to the fragment that the anonymous
    // listener holds.
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
  }
}
