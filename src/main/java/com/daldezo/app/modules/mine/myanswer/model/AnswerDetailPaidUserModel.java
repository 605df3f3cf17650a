package com.daldezo.app.modules.mine.myanswer.model;

/**
 * A user who paid to see my answer.
 */
public class AnswerDetailPaidUserModel {
    private String uuid;
    private String nickname;
    private String avatar;

    public String getUuid() {
        return uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
