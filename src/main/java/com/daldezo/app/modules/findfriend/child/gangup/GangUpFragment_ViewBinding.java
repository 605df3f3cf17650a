/*
 * Butter Knife binder for GangUpFragment: the constructor stores the fragment and looks up the
 * balance TextView by ID. unbind clears both the view field and the stored fragment.
 */
package com.daldezo.app.modules.findfriend.child.gangup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class GangUpFragment_ViewBinding implements Unbinder {
  private GangUpFragment target;

  @UiThread
  public GangUpFragment_ViewBinding(GangUpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the layout or is not a TextView.
    target.mGangupBalance = Utils.findRequiredViewAsType(source, R.id.gangup_balance, "field 'mGangupBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GangUpFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGangupBalance = null;
  }
}
