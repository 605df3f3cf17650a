/*
 * Binds the six views of a paid-user row, the avatar, nickname and four badge icons, into the
 * ViewHolder's fields and clears them on unbind. Each lookup throws if its id is missing from the
 * row layout or has the wrong view type. The constructor runs on the UI thread. unbind works once
 * only: it nulls target first, so a second call throws IllegalStateException.
 */
package com.daldezo.app.modules.mine.myanswer.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class AnswerDetailPaidUserViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private AnswerDetailPaidUserViewProvider.ViewHolder target;

  @UiThread
  public AnswerDetailPaidUserViewProvider$ViewHolder_ViewBinding(
      AnswerDetailPaidUserViewProvider.ViewHolder target, View source) {
    this.target = target;

    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.image_view_avatar, "field 'imageViewAvatar'", ImageView.class);
    target.imageViewLikeMe = Utils.findRequiredViewAsType(source, R.id.image_view_like_me, "field 'imageViewLikeMe'", ImageView.class);
    target.imageViewNew = Utils.findRequiredViewAsType(source, R.id.image_view_new, "field 'imageViewNew'", ImageView.class);
    target.imageViewCertification = Utils.findRequiredViewAsType(source, R.id.image_view_certification, "field 'imageViewCertification'", ImageView.class);
    target.textViewNickname = Utils.findRequiredViewAsType(source, R.id.text_view_nickname, "field 'textViewNickname'", TextView.class);
    target.imageViewOnlineStatus = Utils.findRequiredViewAsType(source, R.id.image_view_online_status, "field 'imageViewOnlineStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailPaidUserViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the check above reject any later unbind call.
    this.target = null;

    target.imageViewAvatar = null;
    target.imageViewLikeMe = null;
    target.imageViewNew = null;
    target.imageViewCertification = null;
    target.textViewNickname = null;
    target.imageViewOnlineStatus = null;
  }
}
