/*
 * Finds the edit-answer screen's views under a given root view, stores them in the fragment's
 * fields and sends clicks on two of them to the fragment's onClick. unbind undoes all of this.
 * Each required lookup throws if its id is missing or the view has the wrong type, so the layout
 * must contain every listed id. The constructor must run on the UI thread before the fragment
 * touches those fields. unbind may run only once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.daldezo.app.modules.mine.myanswer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.daldezo.app.R;

public class EditAnswerFragment_ViewBinding implements Unbinder {
  private EditAnswerFragment target;

  /**
   * Kept only so unbind can remove the click listener from the why-public text view.
   */
  private View view2131297289;

  private View view2131297354;

  @UiThread
  public EditAnswerFragment_ViewBinding(final EditAnswerFragment target, View source) {
    this.target = target;

    View view;
    target.mEdittextAnswerContent = Utils.findRequiredViewAsType(source, R.id.edittext_answer_content, "field 'mEdittextAnswerContent'", EditText.class);
    target.mTextviewQuestionBounty = Utils.findRequiredViewAsType(source, R.id.textview_question_bounty, "field 'mTextviewQuestionBounty'", TextView.class);
    target.mTextviewCurrentCount = Utils.findRequiredViewAsType(source, R.id.textview_current_count, "field 'mTextviewCurrentCount'", TextView.class);
    // A single lookup serves both the field and the click listener, so the view is held in the
    // local variable and cast to TextView separately.
    view = Utils.findRequiredView(source, R.id.textview_why_public_answer, "field 'mTextviewWhyPublic' and method 'onClick'");
    target.mTextviewWhyPublic = Utils.castView(view, R.id.textview_why_public_answer, "field 'mTextviewWhyPublic'", TextView.class);
    view2131297289 = view;
    // ButterKnife's debouncing listener drops a click that comes right after one already handled,
    // then forwards to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwitchPublicAnswer = Utils.findRequiredViewAsType(source, R.id.switch_public_answer, "field 'mSwitchPublicAnswer'", SwitchButton.class);
    target.mEdittextAnswerValue = Utils.findRequiredViewAsType(source, R.id.edittext_answer_value, "field 'mEdittextAnswerValue'", EditText.class);
    target.infoOtherPeopleNeedToPay = Utils.findRequiredViewAsType(source, R.id.info_other_people_need_to_pay, "field 'infoOtherPeopleNeedToPay'", LinearLayout.class);
    // This view is only a click target; no fragment field is assigned for it.
    view = Utils.findRequiredView(source, R.id.view_question_description, "method 'onClick'");
    view2131297354 = view;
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
    EditAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so a repeated unbind fails at the check
    // above instead of acting twice.
    this.target = null;

    target.mEdittextAnswerContent = null;
    target.mTextviewQuestionBounty = null;
    target.mTextviewCurrentCount = null;
    target.mTextviewWhyPublic = null;
    target.mSwitchPublicAnswer = null;
    target.mEdittextAnswerValue = null;
    target.infoOtherPeopleNeedToPay = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listeners.
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
  }
}
