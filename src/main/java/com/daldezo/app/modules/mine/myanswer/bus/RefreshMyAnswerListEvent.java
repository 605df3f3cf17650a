package com.daldezo.app.modules.mine.myanswer.bus;

//刷新我的回答列表
public class RefreshMyAnswerListEvent {
}
