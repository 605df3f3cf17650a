/*
 * Connects BudgetFragment's annotated fields and its onClick handler to views in the inflated
 * layout. The constructor looks up each view by id, casts it to the field's type and assigns it to
 * the fragment. For the close, recharge and next views, it also attaches debouncing listeners that
 * forward to target.onClick and keeps those views in fields. unbind reverses this: it nulls the
 * fragment's fields, detaches the three listeners and clears the target. A second unbind call
 * throws IllegalStateException.
 */
package com.daldezo.app.modules.spreadsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;
import com.daldezo.app.widget.BaseScrollView;

public class BudgetFragment_ViewBinding implements Unbinder {
  private BudgetFragment target;

  /**
   * view2131297130, view2131297133 and view2131297132 keep the close, recharge and next views so
   * unbind can remove their listeners.
   */
  private View view2131297130;

  private View view2131297133;

  private View view2131297132;

  @UiThread
  public BudgetFragment_ViewBinding(final BudgetFragment target, View source) {
    this.target = target;

    View view;
    // Looks up the view that has both a field and a click method. The description string names
    // them for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.spread_budget_close, "field 'spreadBudgetClose' and method 'onClick'");
    target.spreadBudgetClose = Utils.castView(view, R.id.spread_budget_close, "field 'spreadBudgetClose'", TextView.class);
    view2131297130 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick hands the view to the
    // fragment's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.spreadBudgetEditext = Utils.findRequiredViewAsType(source, R.id.spread_budget_editext, "field 'spreadBudgetEditext'", EditText.class);
    target.spreadBudgetBalance = Utils.findRequiredViewAsType(source, R.id.spread_budget_balance, "field 'spreadBudgetBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spread_budget_recharge, "field 'spreadBudgetRecharge' and method 'onClick'");
    target.spreadBudgetRecharge = Utils.castView(view, R.id.spread_budget_recharge, "field 'spreadBudgetRecharge'", LinearLayout.class);
    view2131297133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spread_budget_next, "field 'spreadBudgetNext' and method 'onClick'");
    target.spreadBudgetNext = Utils.castView(view, R.id.spread_budget_next, "field 'spreadBudgetNext'", Button.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spreadBudgetScrollview = Utils.findRequiredViewAsType(source, R.id.spread_budget_scrollview, "field 'spreadBudgetScrollview'", BaseScrollView.class);
    target.spreadBudgetRoot = Utils.findRequiredViewAsType(source, R.id.spread_budget_root, "field 'spreadBudgetRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetFragment target = this.target;
    // The null target marks bindings already cleared, so a repeated call fails here instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spreadBudgetClose = null;
    target.spreadBudgetEditext = null;
    target.spreadBudgetBalance = null;
    target.spreadBudgetRecharge = null;
    target.spreadBudgetNext = null;
    target.spreadBudgetScrollview = null;
    target.spreadBudgetRoot = null;

    // Detaching listeners drops the anonymous listeners that reference the fragment through the
    // captured target.
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
