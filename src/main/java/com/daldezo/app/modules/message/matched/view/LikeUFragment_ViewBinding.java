/*
 * Binds a LikeUFragment to its layout. The constructor finds each required child view, casts it to
 * the field's type and assigns it to the fragment. The close icon, the avatar frame and the
 * invite-pay label get debouncing click listeners, and all three call the fragment's single
 * onClick. Those three views are also kept here, because unbind needs them to detach the listeners
 * after it has nulled the fragment's fields. unbind clears the stored target first, so a second
 * call throws instead of running again.
 */
package com.daldezo.app.modules.message.matched.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class LikeUFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null after that, which marks the bindings as
   * released.
   */
  private LikeUFragment target;

  /**
   * The close icon, kept only so unbind can remove its listener.
   */
  private View view2131296788;

  /**
   * The avatar frame, kept only so unbind can remove its listener.
   */
  private View view2131296786;

  /**
   * The invite-pay label, kept only so unbind can remove its listener.
   */
  private View view2131297246;

  @UiThread
  public LikeUFragment_ViewBinding(final LikeUFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails for a missing id, so the layout must contain every view bound below;
    // the string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.like_u_close, "field 'likeUClose' and method 'onClick'");
    // castView checks the found view against ImageView before the view is stored.
    target.likeUClose = Utils.castView(view, R.id.like_u_close, "field 'likeUClose'", ImageView.class);
    view2131296788 = view;
    // All three listeners forward to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.likeUTitle = Utils.findRequiredViewAsType(source, R.id.like_u_title, "field 'likeUTitle'", TextView.class);
    target.likeUCertification = Utils.findRequiredViewAsType(source, R.id.like_u_certification, "field 'likeUCertification'", TextView.class);
    target.likeUSamecity = Utils.findRequiredViewAsType(source, R.id.like_u_samecity, "field 'likeUSamecity'", TextView.class);
    target.likeUAvatar = Utils.findRequiredViewAsType(source, R.id.like_u_avatar, "field 'likeUAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.like_u_avatar_framelayout, "field 'likeUAvatarFramelayout' and method 'onClick'");
    target.likeUAvatarFramelayout = Utils.castView(view, R.id.like_u_avatar_framelayout, "field 'likeUAvatarFramelayout'", FrameLayout.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.likeUAgeGender = Utils.findRequiredViewAsType(source, R.id.like_u_age_gender, "field 'likeUAgeGender'", TextView.class);
    target.mRecyclerViewCertify = Utils.findRequiredViewAsType(source, R.id.recyclerView_certify, "field 'mRecyclerViewCertify'", RecyclerView.class);
    target.likeUMatch = Utils.findRequiredViewAsType(source, R.id.like_u_match, "field 'likeUMatch'", Button.class);
    target.likeUPrice = Utils.findRequiredViewAsType(source, R.id.like_u_price, "field 'likeUPrice'", TextView.class);
    // Clicks on this label reach onClick, which sends an invite only while no invite has been
    // recorded.
    view = Utils.findRequiredView(source, R.id.textview_invite_pay, "field 'textview_invite_pay' and method 'onClick'");
    target.textview_invite_pay = Utils.castView(view, R.id.textview_invite_pay, "field 'textview_invite_pay'", TextView.class);
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageview_vip_simple = Utils.findRequiredViewAsType(source, R.id.imageview_vip_simple, "field 'imageview_vip_simple'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeUFragment target = this.target;
    // Guards against a second unbind; the target is cleared just below, so any later call ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeUClose = null;
    target.likeUTitle = null;
    target.likeUCertification = null;
    target.likeUSamecity = null;
    target.likeUAvatar = null;
    target.likeUAvatarFramelayout = null;
    target.likeUAgeGender = null;
    target.mRecyclerViewCertify = null;
    target.likeUMatch = null;
    target.likeUPrice = null;
    target.textview_invite_pay = null;
    target.imageview_vip_simple = null;

    // Listeners come off the kept views, because the fragment's fields are already null at this
    // point.
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
  }
}
