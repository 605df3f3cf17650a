/*
 * Connects AttractionIncreaseFragment's four bound fields to views in the given layout and sends
 * clicks on the close view to its no-argument onClick. The constructor fails through Utils when a
 * required view is missing or of the wrong type. unbind clears every field and the listener and
 * throws if it is called a second time.
 */
package com.daldezo.app.modules.mine.attractions.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.daldezo.app.R;

public class AttractionIncreaseFragment_ViewBinding implements Unbinder {
  private AttractionIncreaseFragment target;

  /**
   * The only clickable view here; it is kept so unbind can remove its listener.
   */
  private View view2131296324;

  @UiThread
  public AttractionIncreaseFragment_ViewBinding(final AttractionIncreaseFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.attraction_increase_close, "field 'attractionIncreaseClose' and method 'onClick'");
    target.attractionIncreaseClose = Utils.castView(view, R.id.attraction_increase_close, "field 'attractionIncreaseClose'", TextView.class);
    view2131296324 = view;
    // The clicked view is not passed on, because the fragment's onClick takes no arguments and
    // always goes back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The point, ring and time views take no clicks; they are only found and cast.
    target.attractionIncreasePoint = Utils.findRequiredViewAsType(source, R.id.attraction_increase_point, "field 'attractionIncreasePoint'", TextView.class);
    target.attractionIncreaseDecoView = Utils.findRequiredViewAsType(source, R.id.attraction_increase_decoView, "field 'attractionIncreaseDecoView'", DecoView.class);
    target.attractionIncreaseTime = Utils.findRequiredViewAsType(source, R.id.attraction_increase_time, "field 'attractionIncreaseTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttractionIncreaseFragment target = this.target;
    // Setting target to null before clearing marks this binding as used, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attractionIncreaseClose = null;
    target.attractionIncreasePoint = null;
    target.attractionIncreaseDecoView = null;
    target.attractionIncreaseTime = null;

    // Removing the listener drops the anonymous class's hold on the unbound fragment.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
