/*
 * Carries one question id for a request; the id is fixed at construction and only read afterwards.
 */
package com.daldezo.app.modules.mine.myquestion.child.model;

/**
 * Request body naming one question: {"question_id"}.
 */
public class QuestionId {
    private int question_id;

    public QuestionId(int question_id) {
        this.question_id = question_id;
    }

    public int getQuestion_id() {
        return question_id;
    }
}
