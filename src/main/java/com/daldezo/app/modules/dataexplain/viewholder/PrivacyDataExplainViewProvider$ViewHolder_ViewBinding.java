/*
 * Connects a PrivacyDataExplainViewProvider.ViewHolder to its row views. The constructor looks up
 * four views by id in source and assigns them to the holder's fields; each lookup fails if its
 * view is missing or of the wrong type. unbind clears those fields and its own target, and calling
 * unbind a second time throws IllegalStateException.
 */
package com.daldezo.app.modules.dataexplain.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class PrivacyDataExplainViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private PrivacyDataExplainViewProvider.ViewHolder target;

  @UiThread
  public PrivacyDataExplainViewProvider$ViewHolder_ViewBinding(PrivacyDataExplainViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // The string names the field in the error raised when the id is absent or the view has the
    // wrong type.
    target.imageviewScoreBg = Utils.findRequiredViewAsType(source, R.id.imageview_score_bg, "field 'imageviewScoreBg'", ImageView.class);
    target.textviewMinScore = Utils.findRequiredViewAsType(source, R.id.textview_min_score, "field 'textviewMinScore'", TextView.class);
    target.textViewMaxScore = Utils.findRequiredViewAsType(source, R.id.textview_max_score, "field 'textViewMaxScore'", TextView.class);
    target.textviewDesc = Utils.findRequiredViewAsType(source, R.id.textview_desc, "field 'textviewDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyDataExplainViewProvider.ViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer refers to the holder
    // afterwards.
    this.target = null;

    target.imageviewScoreBg = null;
    target.textviewMinScore = null;
    target.textViewMaxScore = null;
    target.textviewDesc = null;
  }
}
