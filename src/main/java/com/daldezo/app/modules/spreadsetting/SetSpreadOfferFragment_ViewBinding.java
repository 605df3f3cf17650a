/*
 * Finds the price screen's views in the given root, stores them on the fragment, and wires each
 * interactive view's events to the fragment's handlers. Each view with a listener is also kept in
 * a field of its own. unbind nulls the fragment's fields before it detaches the listeners, and it
 * needs these references to reach the views. Setting target to null makes a second unbind throw.
 * The listeners capture target, so detaching them is what lets the views stop referencing the
 * fragment.
 */
package com.daldezo.app.modules.spreadsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

/**
 * Binds the price screen's views. Clicks go to onClick; the minus and plus buttons also send long
 * clicks to onLongClick and touches to onTouch.
 */
public class SetSpreadOfferFragment_ViewBinding implements Unbinder {
  private SetSpreadOfferFragment target;

  /**
   * Kept only so unbind can remove the listeners; they mirror fragment fields that are nulled
   * first.
   */
  private View spreadofferNextView;
  private View setspreadofferCloseView;
  private View setspreadofferMinusView;
  private View setspreadofferPlusView;
  private View setspreadofferQbTextView;
  private View setspreadofferBalanceView;
  private View spreadofferRechargeView;

  @UiThread
  public SetSpreadOfferFragment_ViewBinding(final SetSpreadOfferFragment target, View source) {
    this.target = target;

    View view;
    target.setspreadofferBottomDes = Utils.findRequiredViewAsType(source, R.id.set_spreadoffer_bottom_des, "field 'setspreadofferBottomDes'", TextView.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not of the
    // given class; the string names the field in that message.
    view = Utils.findRequiredView(source, R.id.spreadoffer_next, "field 'spreadofferNext' and method 'onClick'");
    target.spreadofferNext = Utils.castView(view, R.id.spreadoffer_next, "field 'spreadofferNext'", Button.class);
    spreadofferNextView = view;
    // Taps go through the library's debouncing listener, which suppresses rapid repeat taps, and
    // then to the one shared onClick, which receives the tapped view so it can tell the buttons
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setspreadofferDecFindfriend = Utils.findRequiredViewAsType(source, R.id.setspreadoffer_dec_findfriend, "field 'setspreadofferDecFindfriend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setspreadoffer_close, "field 'setspreadofferClose' and method 'onClick'");
    target.setspreadofferClose = Utils.castView(view, R.id.setspreadoffer_close, "field 'setspreadofferClose'", TextView.class);
    setspreadofferCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The minus and plus buttons each get three listeners, so one press can reach onTouch,
    // onLongClick and onClick.
    view = Utils.findRequiredView(source, R.id.setspreadoffer_minus, "field 'setspreadofferMinus' and methods 'onClick', 'onLongClick', and 'onTouch'");
    target.setspreadofferMinus = Utils.castView(view, R.id.setspreadoffer_minus, "field 'setspreadofferMinus'", ImageView.class);
    setspreadofferMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If onLongClick returns true, it consumes the long press and no click follows when the finger
    // lifts; if it returns false, the click is delivered as well.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // The view calls onTouch before its own touch handling; if the fragment returns true, the view
    // never sees the event, so neither onClick nor onLongClick fires for that gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // Wired the same way as minus, so both buttons share one onLongClick and one onTouch and must
    // be told apart by the view argument.
    view = Utils.findRequiredView(source, R.id.setspreadoffer_plus, "field 'setspreadofferPlus' and methods 'onClick', 'onLongClick', and 'onTouch'");
    target.setspreadofferPlus = Utils.castView(view, R.id.setspreadoffer_plus, "field 'setspreadofferPlus'", ImageView.class);
    setspreadofferPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.setspreadoffer_qb_text, "field 'setspreadofferQbText' and method 'onClick'");
    target.setspreadofferQbText = Utils.castView(view, R.id.setspreadoffer_qb_text, "field 'setspreadofferQbText'", TextView.class);
    setspreadofferQbTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The balance text is itself clickable and handled by the same onClick.
    view = Utils.findRequiredView(source, R.id.setspreadoffer_balance, "field 'setspreadofferBalance' and method 'onClick'");
    target.setspreadofferBalance = Utils.castView(view, R.id.setspreadoffer_balance, "field 'setspreadofferBalance'", TextView.class);
    setspreadofferBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a LinearLayout, so the whole layout is the tap target rather than one of its
    // children.
    view = Utils.findRequiredView(source, R.id.spreadoffer_recharge, "field 'spreadofferRecharge' and method 'onClick'");
    target.spreadofferRecharge = Utils.castView(view, R.id.spreadoffer_recharge, "field 'spreadofferRecharge'", LinearLayout.class);
    spreadofferRechargeView = view;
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
    SetSpreadOfferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setspreadofferBottomDes = null;
    target.spreadofferNext = null;
    target.setspreadofferDecFindfriend = null;
    target.setspreadofferClose = null;
    target.setspreadofferMinus = null;
    target.setspreadofferPlus = null;
    target.setspreadofferQbText = null;
    target.setspreadofferBalance = null;
    target.spreadofferRecharge = null;

    spreadofferNextView.setOnClickListener(null);
    spreadofferNextView = null;
    setspreadofferCloseView.setOnClickListener(null);
    setspreadofferCloseView = null;
    // Minus and plus need all three of their listeners cleared, since each listener captures the
    // fragment.
    setspreadofferMinusView.setOnClickListener(null);
    setspreadofferMinusView.setOnLongClickListener(null);
    setspreadofferMinusView.setOnTouchListener(null);
    setspreadofferMinusView = null;
    setspreadofferPlusView.setOnClickListener(null);
    setspreadofferPlusView.setOnLongClickListener(null);
    setspreadofferPlusView.setOnTouchListener(null);
    setspreadofferPlusView = null;
    setspreadofferQbTextView.setOnClickListener(null);
    setspreadofferQbTextView = null;
    setspreadofferBalanceView.setOnClickListener(null);
    setspreadofferBalanceView = null;
    spreadofferRechargeView.setOnClickListener(null);
    spreadofferRechargeView = null;
  }
}
