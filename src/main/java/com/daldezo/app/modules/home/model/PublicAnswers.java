package com.daldezo.app.modules.home.model;

import java.util.List;

/**
 * One page of a user's public answers.
 */
public class PublicAnswers {
    private List<OpenAnswers> list;
    private int next_page;

    public List<OpenAnswers> getList() {
        return list;
    }

    public int getNext_page() {
        return next_page;
    }
}
