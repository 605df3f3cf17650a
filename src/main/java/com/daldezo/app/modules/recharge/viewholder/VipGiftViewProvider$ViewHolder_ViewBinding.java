/*
 * Binds and unbinds the three views of VipGiftViewProvider.ViewHolder in ButterKnife's binding
 * style. The constructor looks up each id in the source view and assigns it to the holder's field,
 * and unbind clears those fields.
 */
package com.daldezo.app.modules.recharge.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;
import com.daldezo.app.widget.viewpager.HomeViewPager;

public class VipGiftViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private VipGiftViewProvider.ViewHolder target;

  @UiThread
  public VipGiftViewProvider$ViewHolder_ViewBinding(VipGiftViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, naming the field in its message.
    target.vipGiftViewPager = Utils.findRequiredViewAsType(source, R.id.vipGiftViewPager, "field 'vipGiftViewPager'", HomeViewPager.class);
    target.imageViewSwitchBefore = Utils.findRequiredViewAsType(source, R.id.imageview_switch_before, "field 'imageViewSwitchBefore'", ImageView.class);
    target.imageViewSwitchAfter = Utils.findRequiredViewAsType(source, R.id.imageview_switch_after, "field 'imageViewSwitchAfter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGiftViewProvider.ViewHolder target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipGiftViewPager = null;
    target.imageViewSwitchBefore = null;
    target.imageViewSwitchAfter = null;
  }
}
