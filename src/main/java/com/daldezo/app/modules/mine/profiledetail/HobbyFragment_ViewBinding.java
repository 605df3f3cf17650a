/*
 * Binds HobbyFragment's reminder, counter, add button, text field and tag view to their views in
 * the fragment's root, and clears them on unbind. The constructor fills every field. unbind nulls
 * them all and can run only once.
 */
package com.daldezo.app.modules.mine.profiledetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.tagview.TagView;
import com.daldezo.app.R;

public class HobbyFragment_ViewBinding implements Unbinder {
  private HobbyFragment target;

  @UiThread
  public HobbyFragment_ViewBinding(HobbyFragment target, View source) {
    this.target = target;

    target.mHobbyReminder = Utils.findRequiredViewAsType(source, R.id.hobby_reminder, "field 'mHobbyReminder'", TextView.class);
    target.mHobbyAdded = Utils.findRequiredViewAsType(source, R.id.hobby_added, "field 'mHobbyAdded'", TextView.class);
    target.mAddButton = Utils.findRequiredViewAsType(source, R.id.hobby_add_button, "field 'mAddButton'", Button.class);
    target.mHobbyEditxt = Utils.findRequiredViewAsType(source, R.id.hobby_editext, "field 'mHobbyEditxt'", EditText.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.hobby_tagview, "field 'mTagView'", TagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HobbyFragment target = this.target;
    // target is cleared first, so a second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHobbyReminder = null;
    target.mHobbyAdded = null;
    target.mAddButton = null;
    target.mHobbyEditxt = null;
    target.mTagView = null;
  }
}
