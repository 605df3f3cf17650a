/*
 * Caches the one text view of an empty-list row, found by id when the holder is built, so the
 * adapter can set the empty message without another lookup.
 */
package com.daldezo.app.modules.mine.myquestion.viewholder;

import android.view.View;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

/**
 * 我的提问和回答，列表为空时显示的item
 */

public class EmptyQuestionAnswerViewHolder extends BaseViewHolder {

    public TextView textviewEmptyStr;

    public EmptyQuestionAnswerViewHolder(View itemView) {
        super(itemView);
        textviewEmptyStr = retrieveView(R.id.textview_empty_str);
    }
}
