/*
 * Logs the four conversation membership callbacks of the LeanCloud IM client (members left or
 * joined, this client kicked or invited) through Logger at debug level. Each log line starts with
 * TAG and names the conversation id and who acted. None of the callbacks keeps state or changes
 * the conversation.
 */
package com.daldezo.app.manager;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationEventHandler;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 会话成员变动的处理：单聊会话不依赖成员事件，这里只记录日志
 */
public class CustomConversationEventHandler extends AVIMConversationEventHandler {

    /**
     * Put at the start of each log line, because Logger is called here without a tag argument.
     */
    private static final String TAG = "ConversationEvent";

    @Override
    public void onMemberLeft(AVIMClient client, AVIMConversation conversation, List<String> members, String kickedBy) {
        Logger.d(TAG + ": " + members + " left " + conversation.getConversationId() + " by " + kickedBy);
    }

    @Override
    public void onMemberJoined(AVIMClient client, AVIMConversation conversation, List<String> members, String invitedBy) {
        Logger.d(TAG + ": " + members + " joined " + conversation.getConversationId() + " by " + invitedBy);
    }

    @Override
    public void onKicked(AVIMClient client, AVIMConversation conversation, String kickedBy) {
        Logger.d(TAG + ": " + client.getClientId() + " kicked from " + conversation.getConversationId() + " by " + kickedBy);
    }

    @Override
    public void onInvited(AVIMClient client, AVIMConversation conversation, String operator) {
        Logger.d(TAG + ": " + client.getClientId() + " invited to " + conversation.getConversationId() + " by " + operator);
    }
}
