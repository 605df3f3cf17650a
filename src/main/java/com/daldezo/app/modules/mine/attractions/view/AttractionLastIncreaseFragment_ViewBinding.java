/*
 * Connects AttractionLastIncreaseFragment's layout views to its fields: a DecoView, the again
 * Button, the point TextView and the close TextView. The constructor finds each view by id in
 * source and throws if one is missing or has the wrong type. It sends clicks on again and close
 * through a debouncing listener to target.onClick. unbind may run once only.
 */
package com.daldezo.app.modules.mine.attractions.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.daldezo.app.R;

/**
 * Binds AttractionLastIncreaseFragment's views and routes clicks on again and close to onClick(View).
 * unbind releases all of them.
 */
public class AttractionLastIncreaseFragment_ViewBinding implements Unbinder {
  private AttractionLastIncreaseFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View attractionLastIncreaseAgainView;

  private View attractionLastIncreaseCloseView;

  @UiThread
  public AttractionLastIncreaseFragment_ViewBinding(final AttractionLastIncreaseFragment target, View source) {
    this.target = target;

    View view;
    target.attractionLastIncreaseDecoView = Utils.findRequiredViewAsType(source, R.id.attraction_last_increase_decoView, "field 'attractionLastIncreaseDecoView'", DecoView.class);
    view = Utils.findRequiredView(source, R.id.attraction_last_increase_again, "field 'increaseAgain' and method 'onClick'");
    target.increaseAgain = Utils.castView(view, R.id.attraction_last_increase_again, "field 'increaseAgain'", Button.class);
    attractionLastIncreaseAgainView = view;
    // The debouncing listener ignores another click until the main thread has re-enabled it, so a
    // quick double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.attractionLastIncreasePoint = Utils.findRequiredViewAsType(source, R.id.attraction_last_increase_point, "field 'attractionLastIncreasePoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attraction_last_increase_close, "field 'attractionLastIncreaseClose' and method 'onClick'");
    target.attractionLastIncreaseClose = Utils.castView(view, R.id.attraction_last_increase_close, "field 'attractionLastIncreaseClose'", TextView.class);
    attractionLastIncreaseCloseView = view;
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
    AttractionLastIncreaseFragment target = this.target;
    // Clearing target first makes any second unbind throw here rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attractionLastIncreaseDecoView = null;
    target.increaseAgain = null;
    target.attractionLastIncreasePoint = null;
    target.attractionLastIncreaseClose = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so a view
    // that outlives the binding can no longer call into it.
    attractionLastIncreaseAgainView.setOnClickListener(null);
    attractionLastIncreaseAgainView = null;
    attractionLastIncreaseCloseView.setOnClickListener(null);
    attractionLastIncreaseCloseView = null;
  }
}
