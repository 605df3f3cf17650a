/*
 * Looks up the empty-state text, the question tip and their container once at construction and
 * exposes them as public fields. The container is typed as a plain View, so callers can use View
 * methods such as click listeners on it without a cast.
 */
package com.daldezo.app.modules.home.viewholder;

import android.view.View;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

/**
 * 还没有公开回答时的提示行，点击去提问
 */
public class OpenAnswerEmptyViewHolder extends BaseViewHolder {

    public TextView textviewEmpty;
    public TextView textviewQuestionTip;
    public View linearlayoutEmpty;

    public OpenAnswerEmptyViewHolder(View itemView) {
        super(itemView);
        textviewEmpty = retrieveView(R.id.textview_empty);
        textviewQuestionTip = retrieveView(R.id.textview_question_tip);
        linearlayoutEmpty = retrieveView(R.id.linearlayout_empty);
    }
}
