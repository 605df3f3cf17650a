/*
 * Holds the single view binding of VipGiftPhotoFragment. The constructor finds the image view
 * under the given root and writes it into the fragment's field, and unbind clears that field and
 * its own target, so each binding can be released just once.
 */
package com.daldezo.app.modules.mine.myvip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class VipGiftPhotoFragment_ViewBinding implements Unbinder {
  private VipGiftPhotoFragment target;

  @UiThread
  public VipGiftPhotoFragment_ViewBinding(VipGiftPhotoFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if no view has this id or if the view is not an
    // ImageView.
    target.item_home_photo_imageview =
        Utils.findRequiredViewAsType(source, R.id.item_home_photo_imageview, "field 'item_home_photo_imageview'",
            ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    VipGiftPhotoFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.item_home_photo_imageview = null;
  }
}
