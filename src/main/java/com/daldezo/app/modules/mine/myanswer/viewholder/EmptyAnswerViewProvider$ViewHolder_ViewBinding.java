/*
 * Butter Knife binding that assigns the empty-list row's single message TextView to the holder and
 * clears it on unbind.
 */
package com.daldezo.app.modules.mine.myanswer.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class EmptyAnswerViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private EmptyAnswerViewProvider.ViewHolder target;

  @UiThread
  public EmptyAnswerViewProvider$ViewHolder_ViewBinding(EmptyAnswerViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookup, which throws if the layout lacks this id or it is not a TextView.
    target.textviewEmptyStr = Utils.findRequiredViewAsType(source, R.id.textview_empty_str, "field 'textviewEmptyStr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyAnswerViewProvider.ViewHolder target = this.target;
    // Guards against unbinding twice, because the target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewEmptyStr = null;
  }
}
