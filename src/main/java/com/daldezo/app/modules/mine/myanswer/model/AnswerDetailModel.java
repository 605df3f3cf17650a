/*
 * Holds one question sent to me together with my answer, as read from the answer-detail response.
 * AskMeQuestionFragment reads question, price, status and status_detail from it and posts the
 * whole object in a QuestionInMyAnswerListEvent. Every field has a getter only, so nothing here
 * changes a value after it is filled.
 */
package com.daldezo.app.modules.mine.myanswer.model;

import java.util.List;

/**
 * A question asked to me and my answer; status "0" (open, not yet answered), "1", "2", "-3", "3",
 * "4" with status_detail.
 */
public class AnswerDetailModel {
    private String uuid;
    private String avatar;
    private String question;
    private String answer;
    private String time;
    private String status;
    private String status_detail;
    /**
     * For a question that is still unanswered, AskMeQuestionFragment shows this as the asker's
     * offer.
     */
    private int price;
    private int likes;
    private List<AnswerDetailPaidUserModel> view_member;

    public String getUuid() {
        return uuid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_detail() {
        return status_detail;
    }

    public int getPrice() {
        return price;
    }

    public int getLikes() {
        return likes;
    }

    public List<AnswerDetailPaidUserModel> getView_member() {
        return view_member;
    }
}
