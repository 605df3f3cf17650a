/*
 * Connects AttractionFragment's four bound fields to views in the given layout and sends clicks on
 * the close and improve views to its single onClick, which switches on the view id. The
 * constructor fails through Utils when a required view is missing or has the wrong type. unbind
 * clears the fields and listeners and may be called only once.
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

public class AttractionFragment_ViewBinding implements Unbinder {
  private AttractionFragment target;

  /**
   * Kept so unbind can remove the click listener from the close view.
   */
  private View view2131296332;

  /**
   * Kept so unbind can remove the click listener from the improve view.
   */
  private View view2131296334;

  @UiThread
  public AttractionFragment_ViewBinding(final AttractionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.attraction_point_close, "field 'attractionPointClose' and method 'onClick'");
    target.attractionPointClose = Utils.castView(view, R.id.attraction_point_close, "field 'attractionPointClose'", TextView.class);
    view2131296332 = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the clicked view through, so
    // onClick can tell close from improve.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views take no clicks; they are only found and cast to the field type.
    target.attractionPointDecoView = Utils.findRequiredViewAsType(source, R.id.attraction_point_decoView, "field 'attractionPointDecoView'", DecoView.class);
    target.attractionPointPoint = Utils.findRequiredViewAsType(source, R.id.attraction_point_point, "field 'attractionPointPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attraction_point_improve, "field 'attractionPointImprove' and method 'onClick'");
    target.attractionPointImprove = Utils.castView(view, R.id.attraction_point_improve, "field 'attractionPointImprove'", Button.class);
    view2131296334 = view;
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
    AttractionFragment target = this.target;
    // Clearing target first means a second unbind finds null and throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attractionPointClose = null;
    target.attractionPointDecoView = null;
    target.attractionPointPoint = null;
    target.attractionPointImprove = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment once it is unbound.
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
  }
}
