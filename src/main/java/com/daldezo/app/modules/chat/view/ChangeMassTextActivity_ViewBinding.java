/*
 * Connects ChangeMassTextActivity's annotated fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each required lookup throws if its id is absent, and the field description string
 * names the field in the message.
 */
package com.daldezo.app.modules.chat.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;
import com.daldezo.app.widget.BaseScrollView;

public class ChangeMassTextActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to detect a second call.
   */
  private ChangeMassTextActivity target;

  @UiThread
  public ChangeMassTextActivity_ViewBinding(ChangeMassTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMassTextActivity_ViewBinding(ChangeMassTextActivity target, View source) {
    this.target = target;

    target.changeMassTextEditext = Utils.findRequiredViewAsType(source, R.id.change_mass_text_editext, "field 'changeMassTextEditext'", EditText.class);
    target.changeMassTextSubmit = Utils.findRequiredViewAsType(source, R.id.change_mass_text_submit, "field 'changeMassTextSubmit'", Button.class);
    target.changeMassTextContent = Utils.findRequiredViewAsType(source, R.id.change_mass_text_content, "field 'changeMassTextContent'", LinearLayout.class);
    target.m_mass_text_scrollview = Utils.findRequiredViewAsType(source, R.id.mass_text_scrollview, "field 'm_mass_text_scrollview'", BaseScrollView.class);
    target.m_change_mass_description = Utils.findRequiredViewAsType(source, R.id.change_mass_description, "field 'm_change_mass_description'", TextView.class);
    target.m_change_mass_header = Utils.findRequiredViewAsType(source, R.id.change_mass_header, "field 'm_change_mass_header'", LinearLayout.class);
    target.ll_mass_not_valid = Utils.findRequiredViewAsType(source, R.id.mass_not_valid, "field 'll_mass_not_valid'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMassTextActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping the fields removes the activity's references to the bound views, so it stops
    // holding them after unbind.
    target.changeMassTextEditext = null;
    target.changeMassTextSubmit = null;
    target.changeMassTextContent = null;
    target.m_mass_text_scrollview = null;
    target.m_change_mass_description = null;
    target.m_change_mass_header = null;
    target.ll_mass_not_valid = null;
  }
}
