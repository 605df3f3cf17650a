/*
 * Subclasses AnswerDetailModel but carries its answer in a separate wrapped instance, returned by
 * getData.
 */
package com.daldezo.app.modules.mine.myanswer.model;

public class AnswerDetailStatusModel extends AnswerDetailModel {

    private AnswerDetailModel data;

    public AnswerDetailStatusModel(AnswerDetailModel data) {
        this.data = data;
    }

    public AnswerDetailModel getData() {
        return data;
    }
}
