/*
 * Holds the question text, an integer bounty and a uuid for one question being posted; every field
 * is set by the constructor and can be replaced through its setter.
 */
package com.daldezo.app.modules.mine.myquestion.model;

public class PutQuestionModel {

    private String question;
    private int bounty;
    private String uuid;

    /**
     * Arguments follow field order, so a caller that swaps the two strings compiles but stores
     * them in the wrong fields.
     */
    public PutQuestionModel(String question, int bounty, String uuid) {
        this.question = question;
        this.bounty = bounty;
        this.uuid = uuid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getBounty() {
        return bounty;
    }

    public void setBounty(int bounty) {
        this.bounty = bounty;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
