/*
 * Looks up the SlidingTabLayout with id tab and the BaseViewPager with id viewPager in source, and
 * stores them in MyAnswerFragment's mTab and mViewPager. The lookup throws if either view is
 * missing or has another type. unbind nulls both fields.
 */
package com.daldezo.app.modules.mine.myanswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.widget.BaseViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.daldezo.app.R;

/**
 * Binds the tab strip and the pager of the my-answers page.
 */
public class MyAnswerFragment_ViewBinding implements Unbinder {
  private MyAnswerFragment target;

  @UiThread
  public MyAnswerFragment_ViewBinding(MyAnswerFragment target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", BaseViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw.
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
  }
}
