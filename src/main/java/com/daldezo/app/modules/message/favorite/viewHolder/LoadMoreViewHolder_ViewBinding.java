/*
 * ButterKnife binder that, on construction, finds R.id.view_loadmore_img under the source view and
 * assigns it to the holder's imageView. unbind nulls the field and forgets the holder. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.daldezo.app.modules.message.favorite.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class LoadMoreViewHolder_ViewBinding implements Unbinder {
  private LoadMoreViewHolder target;

  @UiThread
  public LoadMoreViewHolder_ViewBinding(LoadMoreViewHolder target, View source) {
    this.target = target;

    // Fails instead of returning null when the id is missing or the view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.view_loadmore_img, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes unbind strictly one-shot.
    this.target = null;

    target.imageView = null;
  }
}
