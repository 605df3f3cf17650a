/*
 * Binds the seven views of the VIP progress row into VipProgressVIewProvider.ViewHolder and clears
 * them again. The constructor looks up each view by id under the row's root, casts it to its
 * widget type and stores it; a missing view or one of another type makes construction fail. unbind
 * drops the target and nulls all seven fields, and may run only once.
 */
package com.daldezo.app.modules.mine.myvip.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class VipProgressVIewProvider$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder from construction until unbind; null afterwards signals that the bindings
     * are cleared.
     */
    private VipProgressVIewProvider.ViewHolder target;

    @UiThread
    public VipProgressVIewProvider$ViewHolder_ViewBinding(VipProgressVIewProvider.ViewHolder target, View source) {
        this.target = target;

        target.imageview_vip = Utils.findRequiredViewAsType(source, R.id.imageview_vip, "field 'imageview_vip'", ImageView.class);
        target.textview_current_level = Utils.findRequiredViewAsType(source, R.id.textview_current_level, "field 'textview_current_level'", TextView.class);
        target.imageview_simple_vip = Utils.findRequiredViewAsType(source, R.id.imageview_simple_vip, "field 'imageview_simple_vip'", ImageView.class);
        target.textview_recharged_detail = Utils.findRequiredViewAsType(source, R.id.textview_recharged_detail, "field 'textview_recharged_detail'", TextView.class);
        target.progressbar_vip = Utils.findRequiredViewAsType(source, R.id.progressbar_vip, "field 'progressbar_vip'", ProgressBar.class);
        target.textview_current_vip = Utils.findRequiredViewAsType(source, R.id.textview_current_vip, "field 'textview_current_vip'", TextView.class);
        target.textview_next_vip = Utils.findRequiredViewAsType(source, R.id.textview_next_vip, "field 'textview_next_vip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipProgressVIewProvider.ViewHolder target = this.target;
        // Second and later calls reach this throw because the first call set the field to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageview_vip = null;
        target.textview_current_level = null;
        target.imageview_simple_vip = null;
        target.textview_recharged_detail = null;
        target.progressbar_vip = null;
        target.textview_current_vip = null;
        target.textview_next_vip = null;
    }
}
