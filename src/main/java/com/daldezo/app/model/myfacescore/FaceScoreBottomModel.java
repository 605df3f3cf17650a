package com.daldezo.app.model.myfacescore;

/**
 * A tip row of the face score screen.
 */
public class FaceScoreBottomModel {
    private String title;
    private String content;

    public FaceScoreBottomModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
