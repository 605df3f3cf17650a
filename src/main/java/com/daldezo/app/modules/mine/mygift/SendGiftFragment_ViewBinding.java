/*
 * Connects the seven view fields of SendGiftFragment to views in its root layout by id, and later
 * releases them. The constructor looks up each id and checks its class, throwing if a view is
 * missing or of the wrong type. unbind clears the same fields and the stored target, so the
 * fragment no longer holds its views.
 */
package com.daldezo.app.modules.mine.mygift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;
import com.daldezo.app.widget.viewpager.HomeViewPager;

public class SendGiftFragment_ViewBinding implements Unbinder {
  private SendGiftFragment target;

  @UiThread
  public SendGiftFragment_ViewBinding(SendGiftFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.giftViewPager = Utils.findRequiredViewAsType(source, R.id.giftViewPager, "field 'giftViewPager'", HomeViewPager.class);
    target.imageViewSwitchBefore = Utils.findRequiredViewAsType(source, R.id.imageview_switch_before, "field 'imageViewSwitchBefore'", ImageView.class);
    target.imageViewSwitchAfter = Utils.findRequiredViewAsType(source, R.id.imageview_switch_after, "field 'imageViewSwitchAfter'", ImageView.class);
    target.textViewTips = Utils.findRequiredViewAsType(source, R.id.textview_tips, "field 'textViewTips'", TextView.class);
    target.editTextGiftMessage = Utils.findRequiredViewAsType(source, R.id.edittext_gift_message, "field 'editTextGiftMessage'", EditText.class);
    target.buttonSendGift = Utils.findRequiredViewAsType(source, R.id.button_send_gift, "field 'buttonSendGift'", Button.class);
    target.textviewGiftValue = Utils.findRequiredViewAsType(source, R.id.textview_gift_value, "field 'textviewGiftValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftFragment target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftViewPager = null;
    target.imageViewSwitchBefore = null;
    target.imageViewSwitchAfter = null;
    target.textViewTips = null;
    target.editTextGiftMessage = null;
    target.buttonSendGift = null;
    target.textviewGiftValue = null;
  }
}
