package com.daldezo.app.modules.mine.myanswer.model;

import java.util.List;

/**
 * A question asked to me and my answer; status "1", "2", "-3", "3", "4" with status_detail.
 */
public class AnswerDetailModel {
    private String uuid;
    private String avatar;
    private String question;
    private String answer;
    private String time;
    private String status;
    private String status_detail;
    private int price;
    private int likes;
    private List<AnswerDetailPaidUserModel> view_member;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_detail() {
        return status_detail;
    }

    public void setStatus_detail(String status_detail) {
        this.status_detail = status_detail;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public List<AnswerDetailPaidUserModel> getView_member() {
        return view_member;
    }

    public void setView_member(List<AnswerDetailPaidUserModel> view_member) {
        this.view_member = view_member;
    }
}
