/*
 * Binder that ButterKnife.bind uses to fill SexualOrientationFragment's three radio button fields
 * from the inflated view, and to clear them again on unbind.
 */
package com.daldezo.app.modules.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class SexualOrientationFragment_ViewBinding implements Unbinder {
  private SexualOrientationFragment target;

  @UiThread
  public SexualOrientationFragment_ViewBinding(SexualOrientationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view is not a RadioButton.
    target.registerSexBtOpposite = Utils.findRequiredViewAsType(source, R.id.register_sex_bt_opposite, "field 'registerSexBtOpposite'", RadioButton.class);
    target.registerSexBtSame = Utils.findRequiredViewAsType(source, R.id.register_sex_bt_same, "field 'registerSexBtSame'", RadioButton.class);
    target.registerSexBtEither = Utils.findRequiredViewAsType(source, R.id.register_sex_bt_either, "field 'registerSexBtEither'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexualOrientationFragment target = this.target;
    // unbind may run only once: the target is nulled before the fields are cleared, so a second
    // call throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerSexBtOpposite = null;
    target.registerSexBtSame = null;
    target.registerSexBtEither = null;
  }
}
