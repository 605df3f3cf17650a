/*
 * Butter Knife binding for the status row holder: the constructor looks up six views in the row
 * layout by id and stores them in the holder's fields, and unbind later clears those fields again.
 */
package com.daldezo.app.modules.mine.myanswer.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

/**
 * Binds a holder once at construction and unbinds it at most once, because the second call finds
 * the target already gone.
 */
public class AnswerDetailStatusViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private AnswerDetailStatusViewProvider.ViewHolder target;

  @UiThread
  public AnswerDetailStatusViewProvider$ViewHolder_ViewBinding(
      AnswerDetailStatusViewProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, so a
    // layout change fails at inflate time and not on first use.
    target.textviewFirstLine = Utils.findRequiredViewAsType(source, R.id.textview_first_line, "field 'textviewFirstLine'", TextView.class);
    target.textviewDetail = Utils.findRequiredViewAsType(source, R.id.textview_detail, "field 'textviewDetail'", TextView.class);
    target.textviewSingleLine = Utils.findRequiredViewAsType(source, R.id.textview_single_line, "field 'textviewSingleLine'", TextView.class);
    target.buttonQuestionMark = Utils.findRequiredViewAsType(source, R.id.button_question_mark, "field 'buttonQuestionMark'", Button.class);
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.background_view, "field 'backgroundView'", ConstraintLayout.class);
    target.groupTwoLines = Utils.findRequiredViewAsType(source, R.id.group_two_lines, "field 'groupTwoLines'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailStatusViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.textviewFirstLine = null;
    target.textviewDetail = null;
    target.textviewSingleLine = null;
    target.buttonQuestionMark = null;
    target.backgroundView = null;
    target.groupTwoLines = null;
  }
}
