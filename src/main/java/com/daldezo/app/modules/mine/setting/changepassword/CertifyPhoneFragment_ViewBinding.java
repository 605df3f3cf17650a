/*
 * Attaches the phone input and the button to the target fragment's fields and forwards taps on the
 * button to the fragment's no-argument onClick(). unbind reverses this and may run only once,
 * because it nulls the target that it checks.
 */
package com.daldezo.app.modules.mine.setting.changepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

/**
 * Binds the phone input and the button, and sends taps on the button to onClick().
 */
public class CertifyPhoneFragment_ViewBinding implements Unbinder {
  private CertifyPhoneFragment target;

  private View certifyphoneBtView;

  @UiThread
  public CertifyPhoneFragment_ViewBinding(final CertifyPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.certifyphoneEditext = Utils.findRequiredViewAsType(source, R.id.certifyphone_editext, "field 'certifyphoneEditext'", EditText.class);
    // The button is first found as a plain view, so that the same reference can be cast for the
    // fragment's field and also kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.certifyphone_bt, "field 'certifyphoneBt' and method 'onClick'");
    target.certifyphoneBt = Utils.castView(view, R.id.certifyphone_bt, "field 'certifyphoneBt'", Button.class);
    certifyphoneBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the target's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifyPhoneFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certifyphoneEditext = null;
    target.certifyphoneBt = null;

    certifyphoneBtView.setOnClickListener(null);
    certifyphoneBtView = null;
  }
}
