/*
 * Pairs a uuid with an int vote. LIKE is 1 and DISLIKE is -1, but the constructor and setVote
 * store any int unchecked.
 */
package com.daldezo.app.modules.home.model;

public class Vote {

    public static final int LIKE = 1;//喜欢
    public static final int DISLIKE = -1;//不喜欢

    private String uuid;//被投票的人的id
    private int vote;

    public Vote(String uuid, int vote) {
        this.uuid = uuid;
        this.vote = vote;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getVote() {
        return vote;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }
}
