/*
 * Wraps an answer detail so that its class selects the normal-row view provider.
 */
package com.daldezo.app.modules.mine.myanswer.model;

public class AnswerDetailNormalModel {
    private AnswerDetailModel data;

    public AnswerDetailNormalModel(AnswerDetailModel data) {
        this.data = data;
    }

    public AnswerDetailModel getData() {
        return data;
    }
}
