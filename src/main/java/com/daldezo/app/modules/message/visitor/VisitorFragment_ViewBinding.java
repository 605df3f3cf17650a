/*
 * Fills VisitorFragment's five view fields from its inflated root by resource id and sends clicks
 * on the promotion frame to onClick, which calls gotoPPC. unbind nulls the fields, takes off the
 * listener, and refuses to run a second time.
 */
package com.daldezo.app.modules.message.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class VisitorFragment_ViewBinding implements Unbinder {
    private VisitorFragment target;

    /**
     * The click view is kept so its listener can still be removed after the fragment fields are
     * set to null.
     */
    private View view2131296364;

    @UiThread
    public VisitorFragment_ViewBinding(final VisitorFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is not the expected
        // type. The quoted field names appear only in that error.
        target.brandDes = Utils.findRequiredViewAsType(source, R.id.brand_des, "field 'brandDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.brand_self, "field 'brandSelf' and method 'onClick'");
        target.brandSelf = Utils.castView(view, R.id.brand_self, "field 'brandSelf'", FrameLayout.class);
        view2131296364 = view;
        // The debouncing listener ignores repeat clicks that come before the first is handled, so
        // a double tap starts the promotion screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.brandDes2 = Utils.findRequiredViewAsType(source, R.id.brand_des2, "field 'brandDes2'", TextView.class);
        target.brandRoot = Utils.findRequiredViewAsType(source, R.id.brand_root, "field 'brandRoot'", LinearLayout.class);
        target.brandAvatar = Utils.findRequiredViewAsType(source, R.id.brand_avatar, "field 'brandAvatar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorFragment target = this.target;
        // target is nulled on the first call, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandDes = null;
        target.brandSelf = null;
        target.brandDes2 = null;
        target.brandRoot = null;
        target.brandAvatar = null;

        // Removing the listener breaks the view's link back to the fragment through the anonymous
        // class.
        view2131296364.setOnClickListener(null);
        view2131296364 = null;
    }
}
