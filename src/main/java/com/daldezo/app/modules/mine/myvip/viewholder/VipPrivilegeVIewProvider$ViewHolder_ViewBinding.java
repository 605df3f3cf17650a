/*
 * Binds five views of a privilege row into VipPrivilegeVIewProvider.ViewHolder and clears them
 * again. The constructor finds each view by id under the row's root, casts it to its widget type
 * and stores it on the holder; unbind nulls the same five fields. The target reference lives only
 * between these calls, and unbind may run just once.
 */
package com.daldezo.app.modules.mine.myvip.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class VipPrivilegeVIewProvider$ViewHolder_ViewBinding implements Unbinder {
    private VipPrivilegeVIewProvider.ViewHolder target;

    @UiThread
    public VipPrivilegeVIewProvider$ViewHolder_ViewBinding(VipPrivilegeVIewProvider.ViewHolder target, View source) {
        this.target = target;

        target.relativeLayout_gift = Utils.findRequiredViewAsType(source, R.id.relativeLayout_gift, "field 'relativeLayout_gift'", RelativeLayout.class);
        target.imageview_avatar = Utils.findRequiredViewAsType(source, R.id.imageview_avatar, "field 'imageview_avatar'", ImageView.class);
        target.imageview_vip_simple = Utils.findRequiredViewAsType(source, R.id.imageview_vip_simple, "field 'imageview_vip_simple'", ImageView.class);
        target.imageview_vip = Utils.findRequiredViewAsType(source, R.id.imageview_vip, "field 'imageview_vip'", ImageView.class);
        target.linearlayout_go_privilege_gift = Utils.findRequiredViewAsType(source, R.id.linearlayout_go_privilege_gift, "field 'linearlayout_go_privilege_gift'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipPrivilegeVIewProvider.ViewHolder target = this.target;
        // Throwing on a null target turns a second unbind into an error rather than a silent
        // no-op. The field is cleared before the views, so the cleared state is recorded at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayout_gift = null;
        target.imageview_avatar = null;
        target.imageview_vip_simple = null;
        target.imageview_vip = null;
        target.linearlayout_go_privilege_gift = null;
    }
}
