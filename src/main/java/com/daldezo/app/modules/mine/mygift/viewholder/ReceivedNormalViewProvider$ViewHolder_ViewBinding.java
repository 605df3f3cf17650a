/*
 * Connects a ReceivedNormalViewProvider.ViewHolder to its item view. The constructor looks up nine
 * views by id and stores each in the holder: avatar, relation icon, nickname, date, description,
 * gift image, gift name, sell button and resend button. unbind sets all nine back to null.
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

public class ReceivedNormalViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private ReceivedNormalViewProvider.ViewHolder target;

  @UiThread
  public ReceivedNormalViewProvider$ViewHolder_ViewBinding(ReceivedNormalViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the layout lacks that id or the view is of
    // another type, so a layout change that drops one of these views shows up as soon as the
    // holder is bound.
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.image_view_avatar, "field 'imageViewAvatar'", ImageView.class);
    target.imageViewLikeMe = Utils.findRequiredViewAsType(source, R.id.image_view_like_me, "field 'imageViewLikeMe'", ImageView.class);
    target.textViewNickName = Utils.findRequiredViewAsType(source, R.id.textView_nick_name, "field 'textViewNickName'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textView_date, "field 'textViewDate'", TextView.class);
    target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textView_desc, "field 'textViewDesc'", TextView.class);
    target.imageViewGift = Utils.findRequiredViewAsType(source, R.id.imageView_gift, "field 'imageViewGift'", ImageView.class);
    target.textViewGiftName = Utils.findRequiredViewAsType(source, R.id.textview_gift_name, "field 'textViewGiftName'", TextView.class);
    target.textViewSale = Utils.findRequiredViewAsType(source, R.id.textview_sale, "field 'textViewSale'", TextView.class);
    target.textviewResend = Utils.findRequiredViewAsType(source, R.id.textview_resend, "field 'textviewResend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedNormalViewProvider.ViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind call throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewAvatar = null;
    target.imageViewLikeMe = null;
    target.textViewNickName = null;
    target.textViewDate = null;
    target.textViewDesc = null;
    target.imageViewGift = null;
    target.textViewGiftName = null;
    target.textViewSale = null;
    target.textviewResend = null;
  }
}
