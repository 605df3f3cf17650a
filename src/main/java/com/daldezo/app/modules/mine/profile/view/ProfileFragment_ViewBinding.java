/*
 * Binds ProfileFragment's view fields to views found by id in the given root view, and clears them
 * again on unbind. The constructor fills every field in one pass. unbind nulls the same fields so
 * the fragment keeps no references to a destroyed view tree.
 */
package com.daldezo.app.modules.mine.profile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;
import com.daldezo.app.widget.BaseScrollView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.mine_imageView_avatar, "field 'mAvatar'", ImageView.class);
    target.mPhotosLl = Utils.findRequiredViewAsType(source, R.id.mine_linearLayout_photos, "field 'mPhotosLl'", LinearLayout.class);
    target.mRechargeLl = Utils.findRequiredViewAsType(source, R.id.mine_recharge, "field 'mRechargeLl'", LinearLayout.class);
    target.mSpreadLl = Utils.findRequiredViewAsType(source, R.id.mine_spread_ll, "field 'mSpreadLl'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mine_scrollview, "field 'mScrollView'", BaseScrollView.class);
    target.mPersonalInfoRl = Utils.findRequiredViewAsType(source, R.id.mine_personal_info, "field 'mPersonalInfoRl'", RelativeLayout.class);
    target.mBillRl = Utils.findRequiredViewAsType(source, R.id.mine_bill, "field 'mBillRl'", RelativeLayout.class);
    target.mRecyclerViewCertify = Utils.findRequiredViewAsType(source, R.id.mine_recyclerView_certify, "field 'mRecyclerViewCertify'", RecyclerView.class);
    target.mRecyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerview_menu, "field 'mRecyclerViewMenu'", RecyclerView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.mine_balance, "field 'mBalance'", TextView.class);
    target.mConsume = Utils.findRequiredViewAsType(source, R.id.mine_consume, "field 'mConsume'", TextView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mNickName'", TextView.class);
    target.mViPIcon = Utils.findRequiredViewAsType(source, R.id.mine_vip, "field 'mViPIcon'", ImageView.class);
    // mRedDot is bound as a plain View, so any view type with that id is accepted.
    target.mRedDot = Utils.findRequiredView(source, R.id.red_dot, "field 'mRedDot'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_swiperefresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTextViewCertifition = Utils.findRequiredViewAsType(source, R.id.textview_certifition, "field 'mTextViewCertifition'", TextView.class);
  }

  /**
   * Must be called at most once per binding; fields are null afterwards, so the fragment must not
   * touch them after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mPhotosLl = null;
    target.mRechargeLl = null;
    target.mSpreadLl = null;
    target.mScrollView = null;
    target.mPersonalInfoRl = null;
    target.mBillRl = null;
    target.mRecyclerViewCertify = null;
    target.mRecyclerViewMenu = null;
    target.mBalance = null;
    target.mConsume = null;
    target.mNickName = null;
    target.mViPIcon = null;
    target.mRedDot = null;
    target.mRefreshLayout = null;
    target.mTextViewCertifition = null;
  }
}
