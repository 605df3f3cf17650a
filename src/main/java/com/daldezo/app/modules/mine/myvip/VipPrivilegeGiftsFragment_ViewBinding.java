/*
 * Binds the views of a fragment's layout into five fields of VipPrivilegeGiftsFragment and clears
 * them again. The constructor looks up each view by id in the given root view, casts it to its
 * widget type and stores it on the target. unbind later nulls those same fields. The binding holds
 * the target only between these two calls, so unbind must run once, after construction.
 */
package com.daldezo.app.modules.mine.myvip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;
import com.daldezo.app.widget.viewpager.HomeViewPager;

public class VipPrivilegeGiftsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private VipPrivilegeGiftsFragment target;

    @UiThread
    public VipPrivilegeGiftsFragment_ViewBinding(VipPrivilegeGiftsFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.vipGiftViewPager = Utils.findRequiredViewAsType(source, R.id.vipGiftViewPager, "field 'vipGiftViewPager'", HomeViewPager.class);
        target.imageViewSwitchBefore = Utils.findRequiredViewAsType(source, R.id.imageview_switch_before, "field 'imageViewSwitchBefore'", ImageView.class);
        target.imageViewSwitchAfter = Utils.findRequiredViewAsType(source, R.id.imageview_switch_after, "field 'imageViewSwitchAfter'", ImageView.class);
        target.buttonVip = Utils.findRequiredViewAsType(source, R.id.button_vip, "field 'buttonVip'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field before clearing views makes a second unbind
        // throw instead of clearing again.
        VipPrivilegeGiftsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.vipGiftViewPager = null;
        target.imageViewSwitchBefore = null;
        target.imageViewSwitchAfter = null;
        target.buttonVip = null;
    }
}
