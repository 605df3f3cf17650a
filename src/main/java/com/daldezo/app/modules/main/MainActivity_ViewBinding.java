/*
 * Connects MainActivity's nine view fields to their layout widgets: the bottom bar, the ripple
 * background, the quick-match container, two guide frames with their go-to buttons, and the close
 * icons. Each lookup searches the source view by resource id and casts to the field's declared
 * class, including the library types BottomBar and RippleBackground, and fails if the view is
 * absent or of another class. unbind nulls the same nine fields and the stored target. After
 * unbind, the activity's fields must not be used, and calling unbind again throws.
 */
package com.daldezo.app.modules.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;
import com.daldezo.app.widget.bottombar.BottomBar;
import com.skyfishjy.library.RippleBackground;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The default source is the window's decor view, so the content layout must be inflated before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The required lookup means a layout without this id fails at bind time rather than later with
    // a null field.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", BottomBar.class);
    // The class argument must match the widget actually declared in the layout, or the cast check
    // fails here.
    target.mRippleBackground = Utils.findRequiredViewAsType(source, R.id.main_ripple_background, "field 'mRippleBackground'", RippleBackground.class);
    target.mRelativelayoutQuickMatch = Utils.findRequiredViewAsType(source, R.id.relativelayout_quick_match, "field 'mRelativelayoutQuickMatch'", RelativeLayout.class);
    target.mFlGuideContacts = Utils.findRequiredViewAsType(source, R.id.guide_contacts, "field 'mFlGuideContacts'", FrameLayout.class);
    target.mFlGuideCertificate = Utils.findRequiredViewAsType(source, R.id.guide_certificate, "field 'mFlGuideCertificate'", FrameLayout.class);
    target.mBtGoToContacts = Utils.findRequiredViewAsType(source, R.id.goto_contacts, "field 'mBtGoToContacts'", Button.class);
    target.mBtGoToCertificate = Utils.findRequiredViewAsType(source, R.id.goto_certificate, "field 'mBtGoToCertificate'", Button.class);
    target.mIvCloseGuideContacts = Utils.findRequiredViewAsType(source, R.id.iv_close_guide_contacts, "field 'mIvCloseGuideContacts'", ImageView.class);
    target.mIvCloseGuideCertificate = Utils.findRequiredViewAsType(source, R.id.iv_close_guide_certificate, "field 'mIvCloseGuideCertificate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against double unbinding; the nulled target marks that bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity stops holding its views after unbinding.
    target.mBottomBar = null;
    target.mRippleBackground = null;
    target.mRelativelayoutQuickMatch = null;
    target.mFlGuideContacts = null;
    target.mFlGuideCertificate = null;
    target.mBtGoToContacts = null;
    target.mBtGoToCertificate = null;
    target.mIvCloseGuideContacts = null;
    target.mIvCloseGuideCertificate = null;
  }
}
