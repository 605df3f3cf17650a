/*
 * Binds BillFragment's header image, balance text and recharge layout from the root view. Clicks
 * on the recharge layout go to the fragment's onClick through a DebouncingOnClickListener. The
 * recharge view is also kept in its own field so that unbind can remove the listener after
 * clearing the fragment's fields. unbind nulls its target first and throws IllegalStateException
 * if called again.
 */
package com.daldezo.app.modules.mine.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class BillFragment_ViewBinding implements Unbinder {
    private BillFragment target;

    private View linearlayoutRechargeView;

    @UiThread
    public BillFragment_ViewBinding(final BillFragment target, View source) {
        this.target = target;

        target.billHeaderImg = Utils.findRequiredViewAsType(source, R.id.bill_header_img, "field 'billHeaderImg'", ImageView.class);
        target.billHeaderBalance = Utils.findRequiredViewAsType(source, R.id.bill_header_balance, "field 'billHeaderBalance'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.linearlayout_recharge, "field 'linearlayoutRecharge' and method 'onClick'");
        target.linearlayoutRecharge = Utils.castView(view, R.id.linearlayout_recharge, "field 'linearlayoutRecharge'", LinearLayout.class);
        // Kept separately because unbind nulls target.linearlayoutRecharge before it removes the
        // listener.
        linearlayoutRechargeView = view;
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
        BillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.billHeaderImg = null;
        target.billHeaderBalance = null;
        target.linearlayoutRecharge = null;

        // Removing the listener drops the anonymous callback, which still holds the final target
        // reference.
        linearlayoutRechargeView.setOnClickListener(null);
        linearlayoutRechargeView = null;
    }
}
