/*
 * Fills FindFriendsFragment's seven bound view fields from the inflated layout by id, and clears
 * them again on unbind. The constructor assigns every field, so all of them are set once
 * construction succeeds. unbind nulls its target reference before clearing the fields, which makes
 * a second call fail with IllegalStateException instead of touching the fragment again.
 */
package com.daldezo.app.modules.findfriend.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class FindFriendsFragment_ViewBinding implements Unbinder {
  private FindFriendsFragment target;

  @UiThread
  public FindFriendsFragment_ViewBinding(FindFriendsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error message.
    target.leftMenu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'leftMenu'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'title'", TextView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.rightMenuDot = Utils.findRequiredViewAsType(source, R.id.right_menu_dot, "field 'rightMenuDot'", TextView.class);
    target.promoted = Utils.findRequiredViewAsType(source, R.id.friend_promoted, "field 'promoted'", TextView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.findfriend_none, "field 'none'", TextView.class);
    target.mDictum = Utils.findRequiredViewAsType(source, R.id.findfriend_dictum, "field 'mDictum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFriendsFragment target = this.target;
    // Guards against unbinding twice, since target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftMenu = null;
    target.title = null;
    target.rightMenu = null;
    target.rightMenuDot = null;
    target.promoted = null;
    target.none = null;
    target.mDictum = null;
  }
}
