/*
 * Connects an EmptyGiftViewProvider.ViewHolder to its layout. The constructor looks up the
 * empty-message TextView in the item view and stores it in the holder, and unbind clears that
 * field so the holder no longer refers to the view.
 */
package com.daldezo.app.modules.mine.mygift.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class EmptyGiftViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private EmptyGiftViewProvider.ViewHolder target;

  @UiThread
  public EmptyGiftViewProvider$ViewHolder_ViewBinding(EmptyGiftViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.textviewEmptyStr = Utils.findRequiredViewAsType(source, R.id.textview_empty_str, "field 'textviewEmptyStr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyGiftViewProvider.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewEmptyStr = null;
  }
}
