/*
 * Fills GiftShopFragment's appBarLayout, mTab and mViewPager from the views with ids
 * app_bar_layout, tab and viewPager in source, and throws if any is missing or has another type.
 * No listeners are set, so unbind only nulls the three fields. It may run once, because a second
 * call finds target already cleared and throws.
 */
package com.daldezo.app.modules.mine.mygift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.widget.BaseViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.daldezo.app.R;

/**
 * Binds the app bar, the tab strip and the pager of the gift shop.
 */
public class GiftShopFragment_ViewBinding implements Unbinder {
  private GiftShopFragment target;

  @UiThread
  public GiftShopFragment_ViewBinding(GiftShopFragment target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", BaseViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.mTab = null;
    target.mViewPager = null;
  }
}
