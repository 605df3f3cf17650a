/*
 * Event payload pairing a list index and a question id with a refreshed QuestionDetailModel, so a
 * list that holds the question at that index can update its row. It is a plain mutable holder:
 * nothing checks the index against any list or checks that the id matches the model.
 */
package com.daldezo.app.modules.mine.myquestion.bus;

import com.daldezo.app.modules.mine.myquestion.child.model.QuestionDetailModel;

public class UpdateAnsweredQuestionListStatus {
    private int index;
    private int question_id;
    private QuestionDetailModel questionDetailModel;
    public UpdateAnsweredQuestionListStatus(int index, int question_id, QuestionDetailModel questionDetailModel) {
        this.index = index;
        this.question_id = question_id;
        this.questionDetailModel = questionDetailModel;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public QuestionDetailModel getQuestionDetailModel() {
        return questionDetailModel;
    }

    public void setQuestionDetailModel(QuestionDetailModel questionDetailModel) {
        this.questionDetailModel = questionDetailModel;
    }
}
