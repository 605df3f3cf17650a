/*
 * Fills the fragment's annotated view fields from the inflated layout and routes send-button
 * clicks to the fragment's onClick. unbind reverses both steps so the fragment stops referencing
 * those views.
 */
package com.daldezo.app.modules.findfriend.child.gangup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.daldezo.app.R;

public class BatchChooseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a second call.
   */
  private BatchChooseFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View mSendView;

  @UiThread
  public BatchChooseFragment_ViewBinding(final BatchChooseFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.batchCount = Utils.findRequiredViewAsType(source, R.id.batch_count, "field 'batchCount'", TextView.class);
    target.batchSeekbar = Utils.findRequiredViewAsType(source, R.id.batch_seekbar, "field 'batchSeekbar'", SeekBar.class);
    target.gangupDialogue = Utils.findRequiredViewAsType(source, R.id.gangup_dialogue, "field 'gangupDialogue'", ImageButton.class);
    target.gangupEditText = Utils.findRequiredViewAsType(source, R.id.gangup_editText, "field 'gangupEditText'", EditText.class);
    target.gangupSwitchPanelLl = Utils.findRequiredViewAsType(source, R.id.gangup_switch_panel_ll, "field 'gangupSwitchPanelLl'", LinearLayout.class);
    target.gangupLl = Utils.findRequiredViewAsType(source, R.id.gangup_ll, "field 'gangupLl'", LinearLayout.class);
    target.gangupSwitchPanel = Utils.findRequiredViewAsType(source, R.id.gangup_switch_panel, "field 'gangupSwitchPanel'", KPSwitchPanelLinearLayout.class);
    // A single lookup serves both the mSend field and the click binding.
    view = Utils.findRequiredView(source, R.id.gangup_send, "field 'mSend' and method 'onClick'");
    target.mSend = Utils.castView(view, R.id.gangup_send, "field 'mSend'", Button.class);
    mSendView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so one
    // tap triggers at most one send.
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
    BatchChooseFragment target = this.target;
    // Calling unbind twice throws instead of clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batchCount = null;
    target.batchSeekbar = null;
    target.gangupDialogue = null;
    target.gangupEditText = null;
    target.gangupSwitchPanelLl = null;
    target.gangupLl = null;
    target.gangupSwitchPanel = null;
    target.mSend = null;

    // Removes the listener so the button no longer holds a reference back to this binding and the
    // fragment.
    mSendView.setOnClickListener(null);
    mSendView = null;
  }
}
