/*
 * Binds the bottom row's two text views onto a FaceScoreBottomViewProvider holder and clears them
 * again; the constructor fills the holder's fields from the source view, and unbind can run only
 * once after that.
 */
package com.daldezo.app.modules.mine.myfacescore.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class FaceScoreBottomViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FaceScoreBottomViewProvider.ViewHolder target;

  @UiThread
  public FaceScoreBottomViewProvider$ViewHolder_ViewBinding(FaceScoreBottomViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or the view is not a TextView, and
    // the message names the field that failed.
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.textviewContent = Utils.findRequiredViewAsType(source, R.id.textview_content, "field 'textviewContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceScoreBottomViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call hit the check above and throw.
    this.target = null;

    target.textviewTitle = null;
    target.textviewContent = null;
  }
}
