/*
 * ButterKnife binder that finds the appeal row in the inflated view, assigns it to the fragment's
 * field, and clears that field on unbind.
 */
package com.daldezo.app.modules.mine.myquestion.child.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class AppealFragment_ViewBinding implements Unbinder {
  private AppealFragment target;

  @UiThread
  public AppealFragment_ViewBinding(AppealFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout; the message names the field.
    target.mToAppeal = Utils.findRequiredViewAsType(source, R.id.linearlayout_to_appeal, "field 'mToAppeal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToAppeal = null;
  }
}
