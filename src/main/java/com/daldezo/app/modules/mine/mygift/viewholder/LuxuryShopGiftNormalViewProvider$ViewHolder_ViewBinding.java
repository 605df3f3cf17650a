/*
 * Connects a LuxuryShopGiftNormalViewProvider.ViewHolder to its item view. The constructor finds
 * the gift icon ImageView and the name TextView and stores them in the holder, and unbind nulls
 * both so the holder drops its view references.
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

public class LuxuryShopGiftNormalViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private LuxuryShopGiftNormalViewProvider.ViewHolder target;

  @UiThread
  public LuxuryShopGiftNormalViewProvider$ViewHolder_ViewBinding(
      LuxuryShopGiftNormalViewProvider.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent from the layout
    // or the view has another type.
    target.imageViewGiftIcon = Utils.findRequiredViewAsType(source, R.id.imageview_gift_icon, "field 'imageViewGiftIcon'", ImageView.class);
    target.textViewGiftName = Utils.findRequiredViewAsType(source, R.id.textview_gift_name, "field 'textViewGiftName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuxuryShopGiftNormalViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewGiftIcon = null;
    target.textViewGiftName = null;
  }
}
