/*
 * Assigns the holder's mTitle from titleTextView when built and nulls it on unbind. The lookup
 * fails immediately, with a message naming the field, if the view is missing or is not a TextView.
 */
package com.daldezo.app.modules.message.favorite.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

/**
 * Binds the title of a list section row.
 */
public class HeaderTitleViewHolder_ViewBinding implements Unbinder {
  private HeaderTitleViewHolder target;

  @UiThread
  public HeaderTitleViewHolder_ViewBinding(HeaderTitleViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderTitleViewHolder target = this.target;
    // A repeat unbind throws here. On the first call target is nulled, so this binding no longer
    // refers to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
