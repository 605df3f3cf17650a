/*
 * Holds the face score and nickname shown at the top of the face score screen. Both fields have
 * setters, so the same row object can be updated in place after construction.
 */
package com.daldezo.app.model.myfacescore;

/**
 * Top row of the face score screen: score and nickname.
 */
public class FaceScoreTopModel {
    private float faceScore;
    private String nickName;

    public FaceScoreTopModel(float faceScore, String nickName) {
        this.faceScore = faceScore;
        this.nickName = nickName;
    }

    public float getFaceScore() {
        return faceScore;
    }

    public void setFaceScore(float faceScore) {
        this.faceScore = faceScore;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
