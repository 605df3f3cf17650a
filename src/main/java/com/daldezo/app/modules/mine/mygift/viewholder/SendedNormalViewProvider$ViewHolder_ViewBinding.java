/*
 * Fills and clears the view fields of SendedNormalViewProvider.ViewHolder. ButterKnife.bind in the
 * holder's constructor builds this object. Its constructor looks up each of the eight views under
 * the row by id and stores it in the matching field. Later, unbind sets every field back to null,
 * and it can succeed only once.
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

public class SendedNormalViewProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is null after unbind, which marks the bindings as cleared.
   */
  private SendedNormalViewProvider.ViewHolder target;

  @UiThread
  public SendedNormalViewProvider$ViewHolder_ViewBinding(SendedNormalViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted string names the field in that message.
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.image_view_avatar, "field 'imageViewAvatar'", ImageView.class);
    target.imageViewLikeMe = Utils.findRequiredViewAsType(source, R.id.image_view_like_me, "field 'imageViewLikeMe'", ImageView.class);
    target.textViewNickName = Utils.findRequiredViewAsType(source, R.id.textView_nick_name, "field 'textViewNickName'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textView_date, "field 'textViewDate'", TextView.class);
    target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textView_desc, "field 'textViewDesc'", TextView.class);
    target.imageViewGift = Utils.findRequiredViewAsType(source, R.id.imageView_gift, "field 'imageViewGift'", ImageView.class);
    target.textViewGiftName = Utils.findRequiredViewAsType(source, R.id.textview_gift_name, "field 'textViewGiftName'", TextView.class);
    target.textViewGiftIntro = Utils.findRequiredViewAsType(source, R.id.textview_gift_intro, "field 'textViewGiftIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendedNormalViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second call fails at the check above.
    this.target = null;

    target.imageViewAvatar = null;
    target.imageViewLikeMe = null;
    target.textViewNickName = null;
    target.textViewDate = null;
    target.textViewDesc = null;
    target.imageViewGift = null;
    target.textViewGiftName = null;
    target.textViewGiftIntro = null;
  }
}
