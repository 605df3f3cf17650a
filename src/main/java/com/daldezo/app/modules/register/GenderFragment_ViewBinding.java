/*
 * Finds the two gender radio buttons in the given root view and stores them on the fragment;
 * unbind later clears those fields so the fragment stops holding the views.
 */
package com.daldezo.app.modules.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

/**
 * Binds the two gender buttons. The fragment attaches their listeners itself while visible.
 */
public class GenderFragment_ViewBinding implements Unbinder {
  private GenderFragment target;

  @UiThread
  public GenderFragment_ViewBinding(GenderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view found is not a RadioButton.
    target.registerGenderBtWoman = Utils.findRequiredViewAsType(source, R.id.register_gender_bt_woman, "field 'registerGenderBtWoman'", RadioButton.class);
    target.registerGenderBtMan = Utils.findRequiredViewAsType(source, R.id.register_gender_bt_man, "field 'registerGenderBtMan'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenderFragment target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerGenderBtWoman = null;
    target.registerGenderBtMan = null;
  }
}
