/*
 * Binds and releases the avatar ImageView of a PaidUserInAnswerListViewProvider row holder. The
 * constructor finds the view by id in the row and assigns it to the holder field, and unbind
 * clears both that field and its own reference to the holder.
 */
package com.daldezo.app.modules.mine.myanswer.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class PaidUserInAnswerListViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private PaidUserInAnswerListViewProvider.ViewHolder target;

  @UiThread
  public PaidUserInAnswerListViewProvider$ViewHolder_ViewBinding(PaidUserInAnswerListViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.image_view_avatar, "field 'imageViewAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidUserInAnswerListViewProvider.ViewHolder target = this.target;
    // A second unbind call finds the holder reference already null and throws, so each binding can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewAvatar = null;
  }
}
