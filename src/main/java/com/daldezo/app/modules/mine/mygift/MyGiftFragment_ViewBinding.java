/*
 * Fills MyGiftFragment's mTab and mViewPager from the views with ids tab and viewPager in source,
 * and throws if either is missing or has another type. unbind nulls both fields and may run only
 * once.
 */
package com.daldezo.app.modules.mine.mygift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.widget.BaseViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.daldezo.app.R;

/**
 * Binds the tab strip and the pager of the my-gifts page.
 */
public class MyGiftFragment_ViewBinding implements Unbinder {
  private MyGiftFragment target;

  @UiThread
  public MyGiftFragment_ViewBinding(MyGiftFragment target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", BaseViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
  }
}
