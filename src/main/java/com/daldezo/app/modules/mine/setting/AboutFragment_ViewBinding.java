/*
 * Connects the about page's views to the target fragment's fields and sends taps on four rows to
 * its single onClick(View), which tells the rows apart by the view it is passed. Each clickable
 * row is also kept in a private field here, so that unbind can remove its listener. The company
 * row gets a listener but no field on the fragment. unbind clears the fragment's fields, then the
 * listeners, and throws if it is called a second time.
 */
package com.daldezo.app.modules.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldezo.app.R;

/**
 * Binds the about page's image and rows, and sends taps on agreement, code of conduct, version and
 * company to onClick(View).
 */
public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; null means the bindings are already
   * gone.
   */
  private AboutFragment target;

  /**
   * Kept only so that unbind can remove this row's listener; the fragment's own field is cleared
   * separately.
   */
  private View settingAboutAgreementView;

  private View settingAboutCodeOfConductView;

  private View settingAboutVersionView;

  private View settingAboutCompanyView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.settingAboutImage = Utils.findRequiredViewAsType(source, R.id.setting_about_image, "field 'settingAboutImage'", ImageView.class);
    // findRequiredView throws if the id is absent, and this description string goes into that
    // error to name both the field and the method.
    view = Utils.findRequiredView(source, R.id.setting_about_code_of_conduct, "field 'settingAboutCodeOfConduct' and method 'onClick'");
    target.settingAboutCodeOfConduct = Utils.castView(view, R.id.setting_about_code_of_conduct, "field 'settingAboutCodeOfConduct'", LinearLayout.class);
    settingAboutCodeOfConductView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_version, "field 'settingAboutVersion' and method 'onClick'");
    target.settingAboutVersion = Utils.castView(view, R.id.setting_about_version, "field 'settingAboutVersion'", LinearLayout.class);
    settingAboutVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_agreement, "field 'settingAboutAgreement' and method 'onClick'");
    target.settingAboutAgreement = Utils.castView(view, R.id.setting_about_agreement, "field 'settingAboutAgreement'", LinearLayout.class);
    settingAboutAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The company row is wired for clicks but never stored on the fragment, so
    // settingAboutCompanyView is its only reference.
    view = Utils.findRequiredView(source, R.id.setting_about_company, "method 'onClick'");
    settingAboutCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingAboutImage = null;
    target.settingAboutCodeOfConduct = null;
    target.settingAboutVersion = null;
    target.settingAboutAgreement = null;

    // Listeners are removed because each one holds the fragment; the view references are then
    // dropped.
    settingAboutAgreementView.setOnClickListener(null);
    settingAboutAgreementView = null;
    settingAboutCodeOfConductView.setOnClickListener(null);
    settingAboutCodeOfConductView = null;
    settingAboutVersionView.setOnClickListener(null);
    settingAboutVersionView = null;
    settingAboutCompanyView.setOnClickListener(null);
    settingAboutCompanyView = null;
  }
}
