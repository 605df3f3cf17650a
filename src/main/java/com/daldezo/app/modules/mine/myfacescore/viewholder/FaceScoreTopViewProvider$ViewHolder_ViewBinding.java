/*
 * Connects the top row's ring chart and two text views to a FaceScoreTopViewProvider holder and
 * releases them again; the constructor must run before unbind, and unbind works only once.
 */
package com.daldezo.app.modules.mine.myfacescore.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.daldezo.app.R;

public class FaceScoreTopViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private FaceScoreTopViewProvider.ViewHolder target;

  @UiThread
  public FaceScoreTopViewProvider$ViewHolder_ViewBinding(FaceScoreTopViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field that failed.
    target.decoViewFaceScore = Utils.findRequiredViewAsType(source, R.id.face_score_content_decoView, "field 'decoViewFaceScore'", DecoView.class);
    target.textViewFaceScorePoint = Utils.findRequiredViewAsType(source, R.id.face_score_content_point, "field 'textViewFaceScorePoint'", TextView.class);
    target.textViewFaceScoreDesc = Utils.findRequiredViewAsType(source, R.id.textview_face_score_desc, "field 'textViewFaceScoreDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceScoreTopViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a repeated unbind hits the check above and throws.
    this.target = null;

    target.decoViewFaceScore = null;
    target.textViewFaceScorePoint = null;
    target.textViewFaceScoreDesc = null;
  }
}
