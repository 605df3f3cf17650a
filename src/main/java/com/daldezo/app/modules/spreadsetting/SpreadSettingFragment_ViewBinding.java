/*
 * Connects SpreadSettingFragment's annotated fields to views found in the inflated layout by id.
 * It also routes clicks on the price, budget and balance rows to the fragment's onClick. unbind
 * later clears every field and listener so that the fragment no longer refers to the views.
 */
package com.daldezo.app.modules.spreadsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.daldezo.app.R;
import com.daldezo.app.widget.BaseScrollView;
import com.daldezo.app.widget.BaseViewPager;

public class SpreadSettingFragment_ViewBinding implements Unbinder {
  private SpreadSettingFragment target;

  /**
   * These fields keep the three clickable rows so that unbind can remove their click listeners.
   */
  private View view2131297147;
  private View view2131297142;
  private View view2131297140;

  @UiThread
  public SpreadSettingFragment_ViewBinding(final SpreadSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is missing from the layout or the
    // view has a different type. The description string names the field in that error.
    target.spreadSettingAvatar = Utils.findRequiredViewAsType(source, R.id.spread_setting_avatar, "field 'spreadSettingAvatar'", ImageView.class);
    target.spreadSettingNickname = Utils.findRequiredViewAsType(source, R.id.spread_setting_nickname, "field 'spreadSettingNickname'", TextView.class);
    target.spreadSettingClickTime = Utils.findRequiredViewAsType(source, R.id.spread_setting_click_time, "field 'spreadSettingClickTime'", TextView.class);
    target.spreadSettingQb = Utils.findRequiredViewAsType(source, R.id.spread_setting_qb, "field 'spreadSettingQb'", TextView.class);
    target.spreadSettingSwitch = Utils.findRequiredViewAsType(source, R.id.spread_setting_switch, "field 'spreadSettingSwitch'", SwitchButton.class);
    target.spreadSettingChartTab = Utils.findRequiredViewAsType(source, R.id.spread_setting_chart_tab, "field 'spreadSettingChartTab'", TabLayout.class);
    target.spreadSettingChartViewpager = Utils.findRequiredViewAsType(source, R.id.spread_setting_chart_viewpager, "field 'spreadSettingChartViewpager'", BaseViewPager.class);
    target.spreadSettingCurrentPrice = Utils.findRequiredViewAsType(source, R.id.spread_setting_current_price, "field 'spreadSettingCurrentPrice'", TextView.class);
    // A clickable row is looked up once and then cast, because the same view serves both as the
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.spread_setting_current_price_ll, "field 'spreadSettingCurrentPriceLl' and method 'onClick'");
    target.spreadSettingCurrentPriceLl = Utils.castView(view, R.id.spread_setting_current_price_ll, "field 'spreadSettingCurrentPriceLl'", LinearLayout.class);
    view2131297147 = view;
    // DebouncingOnClickListener swallows rapid repeated clicks, so a double tap starts only one
    // detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spreadSettingBudget = Utils.findRequiredViewAsType(source, R.id.spread_setting_budget, "field 'spreadSettingBudget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spread_setting_budget_ll, "field 'spreadSettingBudgetLl' and method 'onClick'");
    target.spreadSettingBudgetLl = Utils.castView(view, R.id.spread_setting_budget_ll, "field 'spreadSettingBudgetLl'", LinearLayout.class);
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spreadSettingBalance = Utils.findRequiredViewAsType(source, R.id.spread_setting_balance, "field 'spreadSettingBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spread_setting_balance_ll, "field 'spreadSettingBalanceLl' and method 'onClick'");
    target.spreadSettingBalanceLl = Utils.castView(view, R.id.spread_setting_balance_ll, "field 'spreadSettingBalanceLl'", LinearLayout.class);
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spreadSettingSwitchText = Utils.findRequiredViewAsType(source, R.id.spread_setting_switch_text, "field 'spreadSettingSwitchText'", TextView.class);
    target.pause_noticeLl = Utils.findRequiredViewAsType(source, R.id.pause_notice, "field 'pause_noticeLl'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.spread_setting_swiperefresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.spread_setting_scrollview, "field 'mScrollView'", BaseScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpreadSettingFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views after its view is destroyed.
    target.spreadSettingAvatar = null;
    target.spreadSettingNickname = null;
    target.spreadSettingClickTime = null;
    target.spreadSettingQb = null;
    target.spreadSettingSwitch = null;
    target.spreadSettingChartTab = null;
    target.spreadSettingChartViewpager = null;
    target.spreadSettingCurrentPrice = null;
    target.spreadSettingCurrentPriceLl = null;
    target.spreadSettingBudget = null;
    target.spreadSettingBudgetLl = null;
    target.spreadSettingBalance = null;
    target.spreadSettingBalanceLl = null;
    target.spreadSettingSwitchText = null;
    target.pause_noticeLl = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;

    // Removing the listeners drops the rows' references to the target fragment.
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
  }
}
