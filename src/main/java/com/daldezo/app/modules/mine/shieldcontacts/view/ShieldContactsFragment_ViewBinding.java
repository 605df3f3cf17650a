/*
 * Binds seven view fields of ShieldContactsFragment from a source view and releases them on
 * unbind. The constructor looks up each id in source and writes the cast view straight into the
 * fragment's field. unbind nulls the same fields and clears its own target, so it can run only
 * once for each binding.
 */
package com.daldezo.app.modules.mine.shieldcontacts.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.daldezo.app.R;

public class ShieldContactsFragment_ViewBinding implements Unbinder {
  private ShieldContactsFragment target;

  @UiThread
  public ShieldContactsFragment_ViewBinding(ShieldContactsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the description string, when the id is absent or the
    // view has another type, so layout mismatches show up at bind time.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.framelayout_content, "field 'mContentView'", FrameLayout.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", WaveSideBar.class);
    target.viewUnshield = Utils.findRequiredViewAsType(source, R.id.linearlayout_unshield, "field 'viewUnshield'", LinearLayout.class);
    target.textViewUnshield2 = Utils.findRequiredViewAsType(source, R.id.textview_unshield_2, "field 'textViewUnshield2'", TextView.class);
    target.buttonRecheck = Utils.findRequiredViewAsType(source, R.id.button_recheck, "field 'buttonRecheck'", Button.class);
    target.mTvGoAppDetail = Utils.findRequiredViewAsType(source, R.id.textview_go_app_detail, "field 'mTvGoAppDetail'", TextView.class);
    target.linearLayoutShieldContactsEmpty = Utils.findRequiredViewAsType(source, R.id.linearlayout_shield_contacts_empty, "field 'linearLayoutShieldContactsEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShieldContactsFragment target = this.target;
    // A second unbind throws instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the view tree after unbinding.
    target.mContentView = null;
    target.mSideBar = null;
    target.viewUnshield = null;
    target.textViewUnshield2 = null;
    target.buttonRecheck = null;
    target.mTvGoAppDetail = null;
    target.linearLayoutShieldContactsEmpty = null;
  }
}
