/*
 * Connects CertifyCodeFragment's three views to the inflated layout and sends clicks on the resend
 * label to its onClick through a debouncing listener. unbind clears those fields and detaches that
 * listener.
 */
package com.daldezo.app.modules.register;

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
     * Keeps the resend view so unbind can still remove its click listener after the fragment's
     * field has been nulled.
     */
    private View view2131296414;

    @UiThread
    public CertifyCodeFragment_ViewBinding(final CertifyCodeFragment target, View source) {
        this.target = target;

        View view;
        target.certifycodeEditext = Utils.findRequiredViewAsType(source, R.id.certifycode_editext, "field 'certifycodeEditext'", PasswordInputView.class);
        // One lookup serves both the field and the click handler; if the id is missing from the
        // layout, findRequiredView fails with the quoted description.
        view = Utils.findRequiredView(source, R.id.certifycode_resendcode, "field 'certifycodeResendcode' and method 'onClick'");
        target.certifycodeResendcode = Utils.castView(view, R.id.certifycode_resendcode, "field 'certifycodeResendcode'", TextView.class);
        view2131296414 = view;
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
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.certifycodeEditext = null;
        target.certifycodeResendcode = null;
        target.certifycodeError = null;

        view2131296414.setOnClickListener(null);
        view2131296414 = null;
    }
}
