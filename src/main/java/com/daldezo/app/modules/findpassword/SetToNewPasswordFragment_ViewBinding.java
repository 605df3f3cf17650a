/*
 * Wires SetToNewPasswordFragment's new-password field, submit button and eye checkbox from the
 * inflated layout using ButterKnife helpers, and sends button clicks to the fragment's onClick.
 * The constructor must run before the fragment reads those fields. unbind reverses all of it
 * exactly once and keeps no reference afterward.
 */
package com.daldezo.app.modules.findpassword;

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
   * Kept only so unbind can detach the click listener from the same button view.
   */
  private View view2131296935;

  @UiThread
  public SetToNewPasswordFragment_ViewBinding(final SetToNewPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.newpasswordEditext = Utils.findRequiredViewAsType(source, R.id.newpassword_password, "field 'newpasswordEditext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.newpassword_bt, "field 'newpasswordBt' and method 'onClick'");
    target.newpasswordBt = Utils.castView(view, R.id.newpassword_bt, "field 'newpasswordBt'", Button.class);
    view2131296935 = view;
    // The debouncing listener drops taps that arrive before its re-enable post runs on the main
    // thread, so a burst of taps reaches onClick once.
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
    // A second unbind call ends up here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newpasswordEditext = null;
    target.newpasswordBt = null;
    target.newpasswordPwdEye = null;

    view2131296935.setOnClickListener(null);
    view2131296935 = null;
  }
}
