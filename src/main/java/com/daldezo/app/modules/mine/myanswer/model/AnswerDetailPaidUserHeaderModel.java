package com.daldezo.app.modules.mine.myanswer.model;

//付费用户的header
public class AnswerDetailPaidUserHeaderModel {
}
