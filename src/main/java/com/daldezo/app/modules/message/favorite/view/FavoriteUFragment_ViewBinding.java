/*
 * Binds FavoriteUFragment's annotated fields to views in the inflated layout and routes clicks on
 * the close button, avatar frame and invite text to target.onClick. unbind() reverses every
 * assignment and listener.
 */
package com.daldezo.app.modules.message.favorite.view;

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

public class FavoriteUFragment_ViewBinding implements Unbinder {
  private FavoriteUFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their click listeners.
   */
  private View view2131296493;

  private View view2131296491;

  private View view2131297246;

  @UiThread
  public FavoriteUFragment_ViewBinding(final FavoriteUFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.favorite_u_close, "field 'favoriteUClose' and method 'onClick'");
    target.favoriteUClose = Utils.castView(view, R.id.favorite_u_close, "field 'favoriteUClose'", ImageView.class);
    view2131296493 = view;
    // The listener debounces rapid repeated clicks before passing the clicked view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.favoriteUTitle = Utils.findRequiredViewAsType(source, R.id.favorite_u_title, "field 'favoriteUTitle'", TextView.class);
    target.favoriteUCertification = Utils.findRequiredViewAsType(source, R.id.favorite_u_certification, "field 'favoriteUCertification'", TextView.class);
    target.favoriteUSamecity = Utils.findRequiredViewAsType(source, R.id.favorite_u_samecity, "field 'favoriteUSamecity'", TextView.class);
    target.favoriteUAvatar = Utils.findRequiredViewAsType(source, R.id.favorite_u_avatar, "field 'favoriteUAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.favorite_u_avatar_framelayout, "field 'favoriteUAvatarFramelayout' and method 'onClick'");
    target.favoriteUAvatarFramelayout = Utils.castView(view, R.id.favorite_u_avatar_framelayout, "field 'favoriteUAvatarFramelayout'", FrameLayout.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.favoriteUAgeGender = Utils.findRequiredViewAsType(source, R.id.favorite_u_age_gender, "field 'favoriteUAgeGender'", TextView.class);
    target.mRecyclerViewCertify = Utils.findRequiredViewAsType(source, R.id.recyclerView_certify, "field 'mRecyclerViewCertify'", RecyclerView.class);
    target.favoriteUMatch = Utils.findRequiredViewAsType(source, R.id.favorite_u_match, "field 'favoriteUMatch'", Button.class);
    target.favoriteUPrice = Utils.findRequiredViewAsType(source, R.id.favorite_u_price, "field 'favoriteUPrice'", TextView.class);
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

  /**
   * Clearing target first makes a second unbind throw "Bindings already cleared." instead of
   * silently running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    FavoriteUFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoriteUClose = null;
    target.favoriteUTitle = null;
    target.favoriteUCertification = null;
    target.favoriteUSamecity = null;
    target.favoriteUAvatar = null;
    target.favoriteUAvatarFramelayout = null;
    target.favoriteUAgeGender = null;
    target.mRecyclerViewCertify = null;
    target.favoriteUMatch = null;
    target.favoriteUPrice = null;
    target.textview_invite_pay = null;
    target.imageview_vip_simple = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // target, so the fragment is not kept alive through its old views.
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
  }
}
