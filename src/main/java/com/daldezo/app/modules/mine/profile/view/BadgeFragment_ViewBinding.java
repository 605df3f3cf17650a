/*
 * Connects a BadgeFragment to its inflated layout. The constructor looks up five views by id,
 * stores them in the fragment's fields, and routes clicks on the close and want views to the
 * fragment's onClick through debouncing listeners. unbind reverses this, nulling the fields and
 * detaching both listeners so the fragment no longer holds the views.
 */
package com.daldezo.app.modules.mine.profile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class BadgeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it as the already-unbound check.
   */
  private BadgeFragment target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View badgeCloseView;
  private View badgeIWantTooView;

  @UiThread
  public BadgeFragment_ViewBinding(final BadgeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail, and the description string names the affected field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.badge_close, "field 'mBadgeClose' and method 'onClick'");
    target.mBadgeClose = Utils.castView(view, R.id.badge_close, "field 'mBadgeClose'", TextView.class);
    badgeCloseView = view;
    // Debouncing drops rapid repeat taps before they reach the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBadgeTitle = Utils.findRequiredViewAsType(source, R.id.badge_title, "field 'mBadgeTitle'", TextView.class);
    target.mBadgeImg = Utils.findRequiredViewAsType(source, R.id.badge_img, "field 'mBadgeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.badge_i_want_too, "field 'mBadgeIWantToo' and method 'onClick'");
    target.mBadgeIWantToo = Utils.castView(view, R.id.badge_i_want_too, "field 'mBadgeIWantToo'", Button.class);
    badgeIWantTooView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBadgeDetail = Utils.findRequiredViewAsType(source, R.id.badge_detail, "field 'mBadgeDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeClose = null;
    target.mBadgeTitle = null;
    target.mBadgeImg = null;
    target.mBadgeIWantToo = null;
    target.mBadgeDetail = null;

    badgeCloseView.setOnClickListener(null);
    badgeCloseView = null;
    badgeIWantTooView.setOnClickListener(null);
    badgeIWantTooView = null;
  }
}
