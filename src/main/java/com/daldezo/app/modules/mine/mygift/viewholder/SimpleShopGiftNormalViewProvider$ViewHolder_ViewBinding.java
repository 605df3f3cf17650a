/*
 * Binds the icon ImageView and the name TextView of a SimpleShopGiftNormalViewProvider.ViewHolder
 * by id, and clears both on unbind. Each instance can be unbound once; a second unbind throws
 * IllegalStateException.
 */
package com.daldezo.app.modules.mine.mygift.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class SimpleShopGiftNormalViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private SimpleShopGiftNormalViewProvider.ViewHolder target;

  @UiThread
  public SimpleShopGiftNormalViewProvider$ViewHolder_ViewBinding(
      SimpleShopGiftNormalViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type, so the layout and the field types must match.
    target.imageViewGiftIcon = Utils.findRequiredViewAsType(source, R.id.imageview_gift_icon, "field 'imageViewGiftIcon'", ImageView.class);
    target.textViewGiftName = Utils.findRequiredViewAsType(source, R.id.textview_gift_name, "field 'textViewGiftName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleShopGiftNormalViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewGiftIcon = null;
    target.textViewGiftName = null;
  }
}
