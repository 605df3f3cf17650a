/*
 * Binds five views of the registration completion layout into a CompleteFragment and sends clicks
 * on three of them to the fragment, using ButterKnife's Unbinder contract. The constructor looks
 * up each required view in the source view and stores it in the target's field. It attaches a
 * debouncing click listener to the add-avatar area, the birthday text and the submit button, and
 * each listener forwards to target.onClick. Those three views are kept in fields so unbind can
 * detach their listeners later. unbind clears the target's fields and works only once, because a
 * second call finds no target and throws.
 */
package com.daldezo.app.modules.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class CompleteFragment_ViewBinding implements Unbinder {
  private CompleteFragment target;

  private View view2131297036;

  private View view2131297037;

  private View view2131297038;

  @UiThread
  public CompleteFragment_ViewBinding(final CompleteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no view with this id, so a
    // missing view fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.register_complete_addavatar, "field 'registerCompleteAddavatar' and method 'onClick'");
    target.registerCompleteAddavatar = Utils.castView(view, R.id.register_complete_addavatar, "field 'registerCompleteAddavatar'", LinearLayout.class);
    // Kept only so unbind can remove the listener, since unbind nulls the target's field before it
    // reaches the listeners.
    view2131297036 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image and nickname views get a field only; they have no listener, so no extra reference
    // is kept for them.
    target.registerCompleteImg = Utils.findRequiredViewAsType(source, R.id.register_complete_img, "field 'registerCompleteImg'", ImageView.class);
    target.registerCompleteNickname = Utils.findRequiredViewAsType(source, R.id.register_complete_nickname, "field 'registerCompleteNickname'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.register_complete_birthday, "field 'registerCompleteBirthday' and method 'onClick'");
    target.registerCompleteBirthday = Utils.castView(view, R.id.register_complete_birthday, "field 'registerCompleteBirthday'", TextView.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_complete_bt, "field 'registerCompleteBt' and method 'onClick'");
    target.registerCompleteBt = Utils.castView(view, R.id.register_complete_bt, "field 'registerCompleteBt'", Button.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerCompleteAddavatar = null;
    target.registerCompleteImg = null;
    target.registerCompleteNickname = null;
    target.registerCompleteBirthday = null;
    target.registerCompleteBt = null;

    // Removing the listeners drops the anonymous listeners, which captured the fragment as target.
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
  }
}
