/*
 * Binds the five views of a normal answer-detail row into the ViewHolder's fields and clears them
 * again on unbind. Each lookup throws if its id is missing from the row layout or has the wrong
 * view type. The constructor runs on the UI thread. unbind works once only: it nulls target first,
 * so a second call throws IllegalStateException.
 */
package com.daldezo.app.modules.mine.myanswer.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class AnswerDetailNormalViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private AnswerDetailNormalViewProvider.ViewHolder target;

  @UiThread
  public AnswerDetailNormalViewProvider$ViewHolder_ViewBinding(AnswerDetailNormalViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.textviewQuestionTime = Utils.findRequiredViewAsType(source, R.id.textview_question_time, "field 'textviewQuestionTime'", TextView.class);
    target.textviewAnswerContent = Utils.findRequiredViewAsType(source, R.id.textview_answer_content, "field 'textviewAnswerContent'", TextView.class);
    target.textviewQuestionContent = Utils.findRequiredViewAsType(source, R.id.textview_question_content, "field 'textviewQuestionContent'", TextView.class);
    target.textviewTimesOfLike = Utils.findRequiredViewAsType(source, R.id.textview_times_of_like, "field 'textviewTimesOfLike'", TextView.class);
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.image_view_avatar, "field 'imageViewAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailNormalViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the null check above reject a second unbind.
    this.target = null;

    target.textviewQuestionTime = null;
    target.textviewAnswerContent = null;
    target.textviewQuestionContent = null;
    target.textviewTimesOfLike = null;
    target.imageViewAvatar = null;
  }
}
