/*
 * Connects CertifyCodeFragment's three annotated view fields to views in the inflated root and
 * sends the resend label's clicks to the fragment's onClick. The constructor must run on the UI
 * thread after inflation. unbind clears the fields and the listener, and it may be called only
 * once.
 */
package com.daldezo.app.modules.mine.setting.changepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class CertifyCodeFragment_ViewBinding implements Unbinder {
  private CertifyCodeFragment target;

  /**
   * Holds the resend view so unbind can remove the listener set on it.
   */
  private View view2131296414;

  @UiThread
  public CertifyCodeFragment_ViewBinding(final CertifyCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // from the layout or has the wrong type.
    target.certifycodeEditext = Utils.findRequiredViewAsType(source, R.id.certifycode_editext, "field 'certifycodeEditext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.certifycode_resendcode, "field 'certifycodeResendcode' and method 'onClick'");
    target.certifycodeResendcode = Utils.castView(view, R.id.certifycode_resendcode, "field 'certifycodeResendcode'", TextView.class);
    view2131296414 = view;
    // DebouncingOnClickListener ignores a second click posted before the first is handled, which
    // prevents duplicate resend requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.certifycodeError = Utils.findRequiredViewAsType(source, R.id.certifycode_error, "field 'certifycodeError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifyCodeFragment target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certifycodeEditext = null;
    target.certifycodeResendcode = null;
    target.certifycodeError = null;

    view2131296414.setOnClickListener(null);
    view2131296414 = null;
  }
}
