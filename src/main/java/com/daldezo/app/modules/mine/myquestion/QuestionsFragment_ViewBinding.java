/*
 * Finds the tab strip and the pager in the given root view and stores them in the target
 * fragment's fields. unbind clears those fields again and can run only once, because the first
 * call drops the target reference.
 */
package com.daldezo.app.modules.mine.myquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.widget.BaseViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.daldezo.app.R;

/**
 * Binds the tab strip and the pager of the my-questions page.
 */
public class QuestionsFragment_ViewBinding implements Unbinder {
  private QuestionsFragment target;

  @UiThread
  public QuestionsFragment_ViewBinding(QuestionsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so the layout and the field type must match.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", BaseViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsFragment target = this.target;
    // A repeat unbind finds null here, because the target is dropped on the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
  }
}
