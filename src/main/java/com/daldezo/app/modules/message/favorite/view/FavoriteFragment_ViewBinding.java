/*
 * Wires the fragment's five view fields to views found by id in the inflated layout and sends
 * clicks on brand_self to the fragment's onClick. unbind undoes all of it. It may run only once,
 * and afterwards the fragment's view fields are null.
 */
package com.daldezo.app.modules.message.favorite.view;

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

public class FavoriteFragment_ViewBinding implements Unbinder {
    private FavoriteFragment target;

    @UiThread
    public FavoriteFragment_ViewBinding(final FavoriteFragment target, View source) {
        this.target = target;

        // findRequiredView variants throw if the id is missing from the layout, naming the field
        // in the message.
        target.brandDes = Utils.findRequiredViewAsType(source, R.id.brand_des, "field 'brandDes'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.brand_self, "field 'brandSelf' and method 'onClick'");
        target.brandSelf = Utils.castView(view, R.id.brand_self, "field 'brandSelf'", FrameLayout.class);
        // The brand_self view is kept so that unbind can remove its click listener.
        view2131296364 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so onClick does
        // not start the same screen twice.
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
        FavoriteFragment target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandDes = null;
        target.brandSelf = null;
        target.brandDes2 = null;
        target.brandRoot = null;
        target.brandAvatar = null;

        view2131296364.setOnClickListener(null);
        view2131296364 = null;

    }

    /**
     * Holds the brand_self view between bind and unbind.
     */
    private View view2131296364;

}
