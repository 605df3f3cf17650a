/*
 * Looks up the header TextView of a ShopGiftHeaderViewProvider.ViewHolder by id when created, and
 * sets it back to null on unbind.
 */
package com.daldezo.app.modules.mine.mygift.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class ShopGiftHeaderViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private ShopGiftHeaderViewProvider.ViewHolder target;

  @UiThread
  public ShopGiftHeaderViewProvider$ViewHolder_ViewBinding(
      ShopGiftHeaderViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Throws if textview_gift_header is absent from the layout or is not a TextView.
    target.textViewGiftHeader = Utils.findRequiredViewAsType(source, R.id.textview_gift_header, "field 'textViewGiftHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGiftHeaderViewProvider.ViewHolder target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewGiftHeader = null;
  }
}
