/*
 * Connects a PropCardViewProvider.ViewHolder to its three item views: the constructor looks each
 * one up by id in the source view and stores it in the holder's field, and unbind clears those
 * fields again. Utils.findRequiredViewAsType throws if an id is absent or the view has a different
 * type, so the item layout must contain all three.
 */
package com.daldezo.app.modules.mine.myprop.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class PropCardViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private PropCardViewProvider.ViewHolder target;

  @UiThread
  public PropCardViewProvider$ViewHolder_ViewBinding(PropCardViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.imageview_vard_icon = Utils.findRequiredViewAsType(source, R.id.imageview_vard_icon, "field 'imageview_vard_icon'", ImageView.class);
    target.textview_card_num = Utils.findRequiredViewAsType(source, R.id.textview_card_num, "field 'textview_card_num'", TextView.class);
    target.textview_card_desc = Utils.findRequiredViewAsType(source, R.id.textview_card_desc, "field 'textview_card_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropCardViewProvider.ViewHolder target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview_vard_icon = null;
    target.textview_card_num = null;
    target.textview_card_desc = null;
  }
}
