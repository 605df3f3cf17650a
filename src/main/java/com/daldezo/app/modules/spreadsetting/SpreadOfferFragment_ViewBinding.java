/*
 * Connects SpreadOfferFragment's annotated fields to views found under a root view and routes
 * clicks on the button and the close view to the fragment's onClick. ButterKnife.bind(this,
 * rootView) in the fragment's initView builds it. unbind undoes both the fields and the listeners.
 */
package com.daldezo.app.modules.spreadsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class SpreadOfferFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
     */
    private SpreadOfferFragment target;

    /**
     * The two views that received click listeners are kept so that unbind can detach them.
     */
    private View view2131297155;
    private View view2131297156;

    @UiThread
    public SpreadOfferFragment_ViewBinding(final SpreadOfferFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has the wrong type, and the quoted description is used in that message.
        target.spreadofferDes = Utils.findRequiredViewAsType(source, R.id.spreadoffer_des, "field 'spreadofferDes'", TextView.class);
        target.spreadofferBottomDes = Utils.findRequiredViewAsType(source, R.id.spreadoffer_bottom_des, "field 'spreadofferBottomDes'", TextView.class);
        target.spreadofferImage = Utils.findRequiredViewAsType(source, R.id.spreadoffer_img, "field 'spreadofferImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.spreadoffer_bt, "field 'spreadofferBt' and method 'onClick'");
        target.spreadofferBt = Utils.castView(view, R.id.spreadoffer_bt, "field 'spreadofferBt'", Button.class);
        view2131297155 = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable post has run, so
        // a rapid double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.spreadoffer_close, "field 'spreadofferClose' and method 'onClick'");
        target.spreadofferClose = Utils.castView(view, R.id.spreadoffer_close, "field 'spreadofferClose'", TextView.class);
        view2131297156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once; a second call finds target null and throws.
        SpreadOfferFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields keeps the fragment from holding on to views after they are torn
        // down.
        target.spreadofferDes = null;
        target.spreadofferBottomDes = null;
        target.spreadofferImage = null;
        target.spreadofferBt = null;
        target.spreadofferClose = null;

        // The listeners hold the target, so they are detached before the view references are
        // dropped.
        view2131297155.setOnClickListener(null);
        view2131297155 = null;
        view2131297156.setOnClickListener(null);
        view2131297156 = null;
    }
}
