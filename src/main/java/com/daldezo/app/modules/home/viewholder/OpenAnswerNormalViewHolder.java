/*
 * Finds all ten views of one public-answer row once at construction and keeps them in public
 * fields. An adapter binding a recycled row can then set text, images and listeners by direct
 * field access.
 */
package com.daldezo.app.modules.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldezo.app.R;
import com.daldezo.app.widget.pulltorefresh.BaseViewHolder;

/**
 * 公开回答：提问者头像、问题、时间、回答（或付费查看）、点赞
 */
public class OpenAnswerNormalViewHolder extends BaseViewHolder {

    public ImageView imageviewQuestionAvatar;
    public TextView textviewFirstContent;
    public TextView textviewTime;
    public TextView textviewAnswerTitle;
    public TextView textviewSecondContent;
    public ImageView imageviewFabulous;
    public TextView textviewFabulousCount;
    public TextView textviewPayPrice;
    /**
     * The two containers are typed as View rather than a layout class. Visibility and click
     * listeners work on them directly; anything layout-specific needs a cast.
     */
    public View linearlayoutFabulous;
    public View linearlayoutLookAnswer;

    /**
     * The lookups are independent of each other; each field depends only on its own id in the
     * inflated row.
     */
    public OpenAnswerNormalViewHolder(View itemView) {
        super(itemView);
        imageviewQuestionAvatar = retrieveView(R.id.imageview_question_avatar);
        textviewFirstContent = retrieveView(R.id.textview_first_content);
        textviewTime = retrieveView(R.id.textview_time);
        textviewAnswerTitle = retrieveView(R.id.textview_answer_title);
        textviewSecondContent = retrieveView(R.id.textview_second_content);
        imageviewFabulous = retrieveView(R.id.imageview_fabulous);
        textviewFabulousCount = retrieveView(R.id.textview_fabulous_count);
        textviewPayPrice = retrieveView(R.id.textview_pay_price);
        linearlayoutFabulous = retrieveView(R.id.linearlayout_fabulous);
        linearlayoutLookAnswer = retrieveView(R.id.linearlayout_look_answer);
    }
}
