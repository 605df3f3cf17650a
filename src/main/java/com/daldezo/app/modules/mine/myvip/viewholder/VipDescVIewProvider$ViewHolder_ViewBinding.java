/*
 * Binds the three views of a description row into VipDescVIewProvider.ViewHolder and later clears
 * them. The constructor looks up each view by id in the row's root view and casts it to its widget
 * type; it fails if a view is absent. unbind nulls the same fields once, after which the binding
 * holds no reference to the holder.
 */
package com.daldezo.app.modules.mine.myvip.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class VipDescVIewProvider$ViewHolder_ViewBinding implements Unbinder {
    private VipDescVIewProvider.ViewHolder target;

    @UiThread
    public VipDescVIewProvider$ViewHolder_ViewBinding(VipDescVIewProvider.ViewHolder target, View source) {
        this.target = target;

        target.linearlayout_vip_desc = Utils.findRequiredViewAsType(source, R.id.linearlayout_vip_desc, "field 'linearlayout_vip_desc'", LinearLayout.class);
        target.textview_vip_name = Utils.findRequiredViewAsType(source, R.id.textview_vip_name, "field 'textview_vip_name'", TextView.class);
        target.textview_vip_desc = Utils.findRequiredViewAsType(source, R.id.textview_vip_desc, "field 'textview_vip_desc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipDescVIewProvider.ViewHolder target = this.target;
        // A null target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearlayout_vip_desc = null;
        target.textview_vip_name = null;
        target.textview_vip_desc = null;
    }
}
