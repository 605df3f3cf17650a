/*
 * Holds the views of a question-and-answer row: the question time and text, a second content
 * layout, and the answer avatar, time and text. Each view is looked up once in the constructor
 * through retrieveView. Binding code then reads the public fields instead of searching the view
 * tree again.
 */
package com.daldezo.app.modules.mine.myquestion.child.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

public class QuestionDetailContentViewHolder extends BaseViewHolder {
    public TextView mTextviewQuestionTime,
            mTextviewQuestionContent;

    public LinearLayout linearlayoutSecondContent;

    public ImageView mImageviewAnswerAvatar;
    public TextView mTextviewAnswerTime, mTextviewAnswerContent;

    public QuestionDetailContentViewHolder(View itemView) {
        super(itemView);
        this.mTextviewQuestionTime = retrieveView(R.id.textview_question_time);
        this.mTextviewQuestionContent = retrieveView(R.id.textview_question_content);
        // Kept separately from its child views so binding code can address the whole layout at
        // once.
        this.linearlayoutSecondContent = retrieveView(R.id.linearlayout_second_content);
        this.mImageviewAnswerAvatar = retrieveView(R.id.imageview_answer_avatar);
        this.mTextviewAnswerTime = retrieveView(R.id.textview_answer_time);
        this.mTextviewAnswerContent = retrieveView(R.id.textview_answer_content);
    }
}
