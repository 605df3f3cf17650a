/*
 * Binder that ButterKnife.bind uses for VerifyPhoneFragment. It finds the four bound views by id
 * and wires the submit button and the login link to the fragment's onClick. It keeps the two
 * clickable views so that unbind can detach their listeners as well as null the fragment fields.
 */
package com.daldezo.app.modules.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class VerifyPhoneFragment_ViewBinding implements Unbinder {
  private VerifyPhoneFragment target;

  private View mBtView;
  private View textviewToLoginView;

  @UiThread
  public VerifyPhoneFragment_ViewBinding(final VerifyPhoneFragment target, View source) {
    this.target = target;

    target.mEditext = Utils.findRequiredViewAsType(source, R.id.register_verify_phone_editext, "field 'mEditext'", EditText.class);
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.register_verify_phone_agreement, "field 'mAgreement'", TextView.class);
    View view;
    // Looked up first as a plain View, so one reference can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.register_verify_phone_bt, "field 'mBt' and method 'onClick'");
    target.mBt = Utils.castView(view, R.id.register_verify_phone_bt, "field 'mBt'", Button.class);
    // Kept so unbind can still remove this listener after the fragment field has been nulled.
    mBtView = view;
    // Both listeners forward to the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_to_login, "field 'textviewToLogin' and method 'onClick'");
    target.textviewToLogin = Utils.castView(view, R.id.textview_to_login, "field 'textviewToLogin'", TextView.class);
    textviewToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneFragment target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditext = null;
    target.mAgreement = null;
    target.mBt = null;
    target.textviewToLogin = null;

    // Removing the listeners drops the view's reference to the fragment, which the anonymous
    // listener classes hold through the captured target.
    mBtView.setOnClickListener(null);
    mBtView = null;
    textviewToLoginView.setOnClickListener(null);
    textviewToLoginView = null;
  }
}
