/*
 * Connects PutQuestionFragment to the six views its @BindView fields name: the constructor finds
 * each by id in the source view and assigns it to the matching field, and unbind sets every one
 * back to null. Utils.findRequiredViewAsType throws when a view is missing or of another type, so
 * the fragment's layout must supply all six ids before initView can proceed.
 */
package com.daldezo.app.modules.mine.myquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldezo.app.R;

public class PutQuestionFragment_ViewBinding implements Unbinder {
  private PutQuestionFragment target;

  @UiThread
  public PutQuestionFragment_ViewBinding(PutQuestionFragment target, View source) {
    this.target = target;

    target.ToolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'ToolbarView'", FrameLayout.class);
    target.mRightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'mRightMenu'", TextView.class);
    target.mEdittextQuestionContent = Utils.findRequiredViewAsType(source, R.id.edittext_question_content, "field 'mEdittextQuestionContent'", EditText.class);
    target.mTextviewAnswerValueTitle = Utils.findRequiredViewAsType(source, R.id.textview_answer_value_title, "field 'mTextviewAnswerValueTitle'", TextView.class);
    target.mEdittextQuestionValue = Utils.findRequiredViewAsType(source, R.id.edittext_question_value, "field 'mEdittextQuestionValue'", EditText.class);
    target.mTextviewCurrentCount = Utils.findRequiredViewAsType(source, R.id.textview_current_count, "field 'mTextviewCurrentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutQuestionFragment target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ToolbarView = null;
    target.mRightMenu = null;
    target.mEdittextQuestionContent = null;
    target.mTextviewAnswerValueTitle = null;
    target.mEdittextQuestionValue = null;
    target.mTextviewCurrentCount = null;
  }
}
