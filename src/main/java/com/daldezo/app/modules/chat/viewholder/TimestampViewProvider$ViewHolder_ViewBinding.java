/*
 * Connects the timestamp holder's single text field to its view in the inflated layout and nulls
 * it on unbind.
 */
package com.daldezo.app.modules.chat.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class TimestampViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private TimestampViewProvider.ViewHolder target;

  @UiThread
  public TimestampViewProvider$ViewHolder_ViewBinding(TimestampViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.item_message_time_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimestampViewProvider.ViewHolder target = this.target;
    // A repeated unbind throws here instead of passing silently, since the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
