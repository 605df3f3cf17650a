/*
 * ButterKnife binder that, on construction, looks up R.id.empty_text under the source view and
 * stores it in the holder's textView. unbind nulls that field and drops the holder reference, so
 * it works only once. A second call throws IllegalStateException.
 */
package com.daldezo.app.modules.message.favorite.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class EmptyViewHolder_ViewBinding implements Unbinder {
  private EmptyViewHolder target;

  @UiThread
  public EmptyViewHolder_ViewBinding(EmptyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails rather than returning null when the id is absent or the view is
    // not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind hit the exception above.
    this.target = null;

    target.textView = null;
  }
}
