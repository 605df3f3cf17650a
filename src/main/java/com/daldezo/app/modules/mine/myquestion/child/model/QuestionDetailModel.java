/*
 * Read-only holder for one asked question with its answer, time and status texts. The class itself
 * never assigns a field, so each value stays at its default unless it is filled in from outside.
 */
package com.daldezo.app.modules.mine.myquestion.child.model;

/**
 * A question I asked and its answer; status "1" waits for my confirmation.
 */
public class QuestionDetailModel {
    private String uuid;
    private String avatar;
    private String question;
    private String answer;
    private String time;
    private String status;
    private String status_detail;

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

    /**
     * is_answer is declared apart from the other fields but is read the same way, and it is false
     * unless it is filled in.
     */
    private boolean is_answer;

    public boolean is_answer() {
        return is_answer;
    }
}
