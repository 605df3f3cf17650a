/*
 * Groups a question id, a price, an open flag and the answer text, all set once in the
 * constructor; no getters or setters exist.
 */
package com.daldezo.app.modules.mine.myanswer.model;

public class QuestionAnswerRequestModel {
    private int question_id;
    private int price;
    private boolean is_open;
    private String answer;

    public QuestionAnswerRequestModel(int question_id, int price, boolean is_open, String answer) {
        this.question_id = question_id;
        this.price = price;
        this.is_open = is_open;
        this.answer = answer;
    }
}
