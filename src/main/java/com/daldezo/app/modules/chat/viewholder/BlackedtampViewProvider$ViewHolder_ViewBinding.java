/*
 * Wires the single text view of a BlackedtampViewProvider row to its holder field with
 * ButterKnife, and clears it on unbind.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class BlackedtampViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private BlackedtampViewProvider.ViewHolder target;

    @UiThread
    public BlackedtampViewProvider$ViewHolder_ViewBinding(BlackedtampViewProvider.ViewHolder target, View source) {
        this.target = target;

        // Throws when the timestamp text id is missing or the view is not a TextView.
        target.text = Utils.findRequiredViewAsType(source, R.id.item_message_time_text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackedtampViewProvider.ViewHolder target = this.target;
        // A second unbind finds a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
    }
}
