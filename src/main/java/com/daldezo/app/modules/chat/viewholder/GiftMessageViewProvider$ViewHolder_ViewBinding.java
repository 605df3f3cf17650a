/*
 * Wires the two views of a gift chat row's holder. The constructor finds the icon and description
 * views by id in the inflated row and stores them on the holder, and unbind sets both back to
 * null. Each lookup throws, naming the field, if the view is missing or has the wrong type.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class GiftMessageViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private GiftMessageViewProvider.ViewHolder target;

    @UiThread
    public GiftMessageViewProvider$ViewHolder_ViewBinding(GiftMessageViewProvider.ViewHolder target,
            View source) {
        this.target = target;

        target.imageViewGiftIcon = Utils.findRequiredViewAsType(source, R.id.imageview_gift_icon, "field 'imageViewGiftIcon'", ImageView.class);
        target.textViewGiftDesc = Utils.findRequiredViewAsType(source, R.id.textview_gift_desc, "field 'textViewGiftDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftMessageViewProvider.ViewHolder target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewGiftIcon = null;
        target.textViewGiftDesc = null;
    }
}
