/*
 * Binds and clears the fragment's ImageView. The constructor looks up the view by id in source and
 * stores it on target. unbind nulls that field and the target reference, so a second unbind
 * throws.
 */
package com.daldezo.app.modules.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class RechargeVipGiftPhotoFragment_ViewBinding implements Unbinder {
  private RechargeVipGiftPhotoFragment target;

  @UiThread
  public RechargeVipGiftPhotoFragment_ViewBinding(RechargeVipGiftPhotoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView.
    target.item_home_photo_imageview = Utils.findRequiredViewAsType(source, R.id.item_home_photo_imageview, "field 'item_home_photo_imageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeVipGiftPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_home_photo_imageview = null;
  }
}
