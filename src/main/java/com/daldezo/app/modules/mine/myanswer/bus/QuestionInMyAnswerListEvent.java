/*
 * Event value pairing an answer detail with a selected index, both fixed at construction;
 * getQuestionDetailModel returns the same answer detail that was passed in.
 */
package com.daldezo.app.modules.mine.myanswer.bus;

import com.daldezo.app.modules.mine.myanswer.model.AnswerDetailModel;

public class QuestionInMyAnswerListEvent {
    private AnswerDetailModel answerDetailModel;
    private int indexSelected;

    public QuestionInMyAnswerListEvent(AnswerDetailModel answerDetailModel, int indexSelected) {
        this.answerDetailModel = answerDetailModel;
        this.indexSelected = indexSelected;
    }

    public int getIndexSelected() {
        return indexSelected;
    }

    public AnswerDetailModel getQuestionDetailModel() {
        return answerDetailModel;
    }
}
