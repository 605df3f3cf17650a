/*
 * Wires the seven views of an UnansweredAnswerViewProvider row holder. The constructor finds each
 * one by id in the row and stores it in the matching holder field, and unbind nulls every one of
 * those fields after dropping the holder reference. The text passed with each lookup names the
 * field in the error raised when a required view is absent from the layout.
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

public class UnansweredAnswerViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private UnansweredAnswerViewProvider.ViewHolder target;

  @UiThread
  public UnansweredAnswerViewProvider$ViewHolder_ViewBinding(UnansweredAnswerViewProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup also checks the view against the class given, so an id that points to another
    // widget type fails here rather than at first use.
    target.textviewNickname = Utils.findRequiredViewAsType(source, R.id.textview_nickname, "field 'textviewNickname'", TextView.class);
    target.imageviewAvatar = Utils.findRequiredViewAsType(source, R.id.imageview_avatar, "field 'imageviewAvatar'", ImageView.class);
    target.textviewUserinfo = Utils.findRequiredViewAsType(source, R.id.textview_userinfo, "field 'textviewUserinfo'", TextView.class);
    target.textviewGetedMoney = Utils.findRequiredViewAsType(source, R.id.textview_geted_money, "field 'textviewGetedMoney'", TextView.class);
    target.textviewQuestion = Utils.findRequiredViewAsType(source, R.id.textview_question, "field 'textviewQuestion'", TextView.class);
    target.textviewQuestionTime = Utils.findRequiredViewAsType(source, R.id.textview_question_time, "field 'textviewQuestionTime'", TextView.class);
    target.textviewRemainingTime = Utils.findRequiredViewAsType(source, R.id.textview_remaining_time, "field 'textviewRemainingTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnansweredAnswerViewProvider.ViewHolder target = this.target;
    // A repeated unbind finds the holder reference already cleared and throws, so the fields are
    // never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewNickname = null;
    target.imageviewAvatar = null;
    target.textviewUserinfo = null;
    target.textviewGetedMoney = null;
    target.textviewQuestion = null;
    target.textviewQuestionTime = null;
    target.textviewRemainingTime = null;
  }
}
