package com.daldezo.app.modules.mine.myquestion.bus;

/**
 * The question whose detail must be reloaded.
 */
public class UpdateQuestionDetailStatus {
    private int question_id;

    public UpdateQuestionDetailStatus(int question_id) {
        this.question_id = question_id;
    }

    public int getQuestion_id() {
        return question_id;
    }
}
