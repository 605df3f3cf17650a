package com.daldezo.app.modules.mine.myquestion.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

/**
 * Looks up the seven views of a normal question row once, in the constructor, and exposes them as
 * public fields for the adapter to fill when it binds a row.
 */
public class QuestionsNormalViewHolder extends BaseViewHolder {
    public ImageView imageviewAvatar;
    public TextView textviewNickname;
    public TextView textviewUserinfo;
    public TextView textviewGettedMoney;
    public TextView textviewQuestion;
    public TextView textviewQuestionTime;
    public TextView textviewStatus;

    /**
     * Each field is found in itemView by its id through retrieveView, so the row layout must
     * contain all seven ids.
     */
    public QuestionsNormalViewHolder(View itemView) {
        super(itemView);
        imageviewAvatar = retrieveView(R.id.imageview_avatar);
        textviewNickname = retrieveView(R.id.textview_nickname);
        textviewUserinfo = retrieveView(R.id.textview_userinfo);
        // Bound to id textview_geted_money, whose spelling differs from the field name.
        textviewGettedMoney = retrieveView(R.id.textview_geted_money);
        textviewQuestion = retrieveView(R.id.textview_question);
        textviewQuestionTime = retrieveView(R.id.textview_question_time);
        textviewStatus = retrieveView(R.id.textview_status);
    }
}
