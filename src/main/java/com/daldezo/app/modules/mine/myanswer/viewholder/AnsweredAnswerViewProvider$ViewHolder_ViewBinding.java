/*
 * Butter Knife binding for the answered-answer list row: the constructor resolves ten views from
 * the row layout, including the nested paid-user list and its container, and assigns them to the
 * holder. Unbind nulls the same fields.
 */
package com.daldezo.app.modules.mine.myanswer.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

/**
 * One instance belongs to one holder. Its target reference is the only state, and it decides
 * whether unbind is still allowed.
 */
public class AnsweredAnswerViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private AnsweredAnswerViewProvider.ViewHolder target;

  @UiThread
  public AnsweredAnswerViewProvider$ViewHolder_ViewBinding(
      AnsweredAnswerViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so inflating a layout that lacks any of these ids or gives one a
    // different view type fails here with an exception.
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.image_view_avatar, "field 'imageViewAvatar'", ImageView.class);
    target.textViewNickname = Utils.findRequiredViewAsType(source, R.id.text_view_nickname, "field 'textViewNickname'", TextView.class);
    target.textViewBasicInfo = Utils.findRequiredViewAsType(source, R.id.text_view_basic_info, "field 'textViewBasicInfo'", TextView.class);
    target.textViewMoneyObtained = Utils.findRequiredViewAsType(source, R.id.text_view_money_obtained, "field 'textViewMoneyObtained'", TextView.class);
    target.textviewQuestion = Utils.findRequiredViewAsType(source, R.id.textview_question, "field 'textviewQuestion'", TextView.class);
    target.textviewQuestionTime = Utils.findRequiredViewAsType(source, R.id.textview_question_time, "field 'textviewQuestionTime'", TextView.class);
    target.textviewStatus = Utils.findRequiredViewAsType(source, R.id.textview_status, "field 'textviewStatus'", TextView.class);
    // These three ids use camelCase names in the layout, unlike the snake_case ids above. The
    // binding must match the layout ids exactly.
    target.recyclerViewForPaidUser = Utils.findRequiredViewAsType(source, R.id.recyclerViewForPaidUser, "field 'recyclerViewForPaidUser'", RecyclerView.class);
    target.textViewPaidUserNumber = Utils.findRequiredViewAsType(source, R.id.textViewPaidUserNumber, "field 'textViewPaidUserNumber'", TextView.class);
    // This container is what the provider shows or hides as a whole, depending on whether the
    // answer has paying viewers.
    target.constraintLayoutPaidUser = Utils.findRequiredViewAsType(source, R.id.constraintLayoutPaidUser, "field 'constraintLayoutPaidUser'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnsweredAnswerViewProvider.ViewHolder target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewAvatar = null;
    target.textViewNickname = null;
    target.textViewBasicInfo = null;
    target.textViewMoneyObtained = null;
    target.textviewQuestion = null;
    target.textviewQuestionTime = null;
    target.textviewStatus = null;
    target.recyclerViewForPaidUser = null;
    target.textViewPaidUserNumber = null;
    target.constraintLayoutPaidUser = null;
  }
}
