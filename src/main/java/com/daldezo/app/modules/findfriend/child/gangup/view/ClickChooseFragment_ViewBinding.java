/*
 * Connects ClickChooseFragment's annotated fields to views found by id in the given root view, and
 * routes clicks on the send button to target.onClick() through a debouncing listener. unbind
 * reverses this: it nulls the fields and removes the listener. It can run only once; a second call
 * throws IllegalStateException.
 */
package com.daldezo.app.modules.findfriend.child.gangup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.daldezo.app.R;

public class ClickChooseFragment_ViewBinding implements Unbinder {
  private ClickChooseFragment target;

  /**
   * The send view is kept apart from the target so unbind can still remove its listener after
   * target.mSend is nulled.
   */
  private View mSendView;

  @UiThread
  public ClickChooseFragment_ViewBinding(final ClickChooseFragment target, View source) {
    this.target = target;

    target.gangupDialogue = Utils.findRequiredViewAsType(source, R.id.gangup_dialogue, "field 'gangupDialogue'", ImageButton.class);
    target.gangupEditText = Utils.findRequiredViewAsType(source, R.id.gangup_editText, "field 'gangupEditText'", EditText.class);
    target.gangupSwitchPanel = Utils.findRequiredViewAsType(source, R.id.gangup_switch_panel, "field 'gangupSwitchPanel'", KPSwitchPanelLinearLayout.class);
    target.gangupSwitchPanelLl = Utils.findRequiredViewAsType(source, R.id.gangup_switch_panel_ll, "field 'gangupSwitchPanelLl'", LinearLayout.class);
    // The view is found untyped first because the same lookup serves both the mSend field and the
    // click method; castView then checks that it is a Button.
    View view = Utils.findRequiredView(source, R.id.gangup_send, "field 'mSend' and method 'onClick'");
    target.mSend = Utils.castView(view, R.id.gangup_send, "field 'mSend'", Button.class);
    mSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gangupDialogue = null;
    target.gangupEditText = null;
    target.gangupSwitchPanel = null;
    target.gangupSwitchPanelLl = null;
    target.mSend = null;

    mSendView.setOnClickListener(null);
    mSendView = null;
  }
}
