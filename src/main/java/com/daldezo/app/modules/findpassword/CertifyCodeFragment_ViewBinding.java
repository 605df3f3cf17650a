/*
 * Connects CertifyCodeFragment to its layout. The constructor looks up the three required views by
 * id, stores them in the fragment's fields and routes clicks on the resend link to the fragment's
 * onClick. unbind undoes this by nulling the fields and removing the listener, and it may be
 * called only once.
 */
package com.daldezo.app.modules.findpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;
import com.daldezo.app.widget.PasswordInputView;

public class CertifyCodeFragment_ViewBinding implements Unbinder {
  private CertifyCodeFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's own field has
   * been nulled.
   */
  private View certifycodeResendcodeView;

  @UiThread
  public CertifyCodeFragment_ViewBinding(final CertifyCodeFragment target, View source) {
    this.target = target;

    target.certifycodeEditext = Utils.findRequiredViewAsType(source, R.id.certifycode_editext, "field 'certifycodeEditext'", PasswordInputView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.certifycode_resendcode, "field 'certifycodeResendcode' and method 'onClick'");
    target.certifycodeResendcode = Utils.castView(view, R.id.certifycode_resendcode, "field 'certifycodeResendcode'", TextView.class);
    certifycodeResendcodeView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before it calls onClick,
    // so one quick double tap does not start two resend requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.certifycodeError = Utils.findRequiredViewAsType(source, R.id.certifycode_error, "field 'certifycodeError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifyCodeFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certifycodeEditext = null;
    target.certifycodeResendcode = null;
    target.certifycodeError = null;

    certifycodeResendcodeView.setOnClickListener(null);
    certifycodeResendcodeView = null;
  }
}
