/*
 * Sends taps on the btn_enter view to PhotoGiftEnterFragment.onClick through a debouncing
 * listener. No view is stored in the fragment, so unbind only removes that listener, and it can
 * run once.
 */
package com.daldezo.app.modules.mine.mygift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

/**
 * Sends taps on the enter button to onClick(View).
 */
public class PhotoGiftEnterFragment_ViewBinding implements Unbinder {
  private PhotoGiftEnterFragment target;

  private View btnEnterView;

  @UiThread
  public PhotoGiftEnterFragment_ViewBinding(final PhotoGiftEnterFragment target, View source) {
    this.target = target;

    View view;
    // Looked up only to attach the click listener; findRequiredView throws if btn_enter is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onClick'");
    btnEnterView = view;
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
    PhotoGiftEnterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
