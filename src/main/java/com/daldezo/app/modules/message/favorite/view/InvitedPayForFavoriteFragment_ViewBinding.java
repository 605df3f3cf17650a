/*
 * Connects the fragment's annotated fields to the views in the root view by id and wires the close
 * and avatar views to the fragment's onClick. The constructor assigns every field and stores the
 * two clickable views. unbind nulls all fields and detaches both listeners, and calling it a
 * second time throws.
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

public class InvitedPayForFavoriteFragment_ViewBinding implements Unbinder {
  private InvitedPayForFavoriteFragment target;

  /**
   * Close view kept here so unbind can remove its click listener.
   */
  private View view2131296788;

  /**
   * Avatar frame view kept here so unbind can remove its click listener.
   */
  private View view2131296786;

  @UiThread
  public InvitedPayForFavoriteFragment_ViewBinding(final InvitedPayForFavoriteFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error, and castView checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.like_u_close, "field 'favoriteUClose' and method 'onClick'");
    target.favoriteUClose = Utils.castView(view, R.id.like_u_close, "field 'favoriteUClose'", ImageView.class);
    view2131296788 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the current one has been
    // handled. It passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.favoriteUTitle = Utils.findRequiredViewAsType(source, R.id.like_u_title, "field 'favoriteUTitle'", TextView.class);
    target.favoriteUCertification = Utils.findRequiredViewAsType(source, R.id.like_u_certification, "field 'favoriteUCertification'", TextView.class);
    target.favoriteUSamecity = Utils.findRequiredViewAsType(source, R.id.like_u_samecity, "field 'favoriteUSamecity'", TextView.class);
    target.favoriteUAvatar = Utils.findRequiredViewAsType(source, R.id.like_u_avatar, "field 'favoriteUAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.like_u_avatar_framelayout, "field 'favoriteUAvatarFramelayout' and method 'onClick'");
    target.favoriteUAvatarFramelayout = Utils.castView(view, R.id.like_u_avatar_framelayout, "field 'favoriteUAvatarFramelayout'", FrameLayout.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.favoriteUAgeGender = Utils.findRequiredViewAsType(source, R.id.like_u_age_gender, "field 'favoriteUAgeGender'", TextView.class);
    target.mRecyclerViewCertify = Utils.findRequiredViewAsType(source, R.id.recyclerView_certify, "field 'mRecyclerViewCertify'", RecyclerView.class);
    target.favoriteUMatch = Utils.findRequiredViewAsType(source, R.id.like_u_match, "field 'favoriteUMatch'", Button.class);
    target.favoriteUPrice = Utils.findRequiredViewAsType(source, R.id.like_u_price, "field 'favoriteUPrice'", TextView.class);
    target.imageview_vip_simple = Utils.findRequiredViewAsType(source, R.id.imageview_vip_simple, "field 'imageview_vip_simple'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedPayForFavoriteFragment target = this.target;
    // target doubles as the bound flag. It is nulled before the fields are cleared, so a repeated
    // unbind throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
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
    target.imageview_vip_simple = null;

    // Detaching the listeners removes the references from the views back to the fragment, so the
    // views no longer keep it reachable.
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
  }
}
