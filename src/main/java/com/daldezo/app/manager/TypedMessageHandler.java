/*
 * Receives typed IM messages from the SDK. The base handling runs first, then each message, its
 * conversation, the client and currentConversationId are passed to AndroidUtil.handleMessage with
 * false as the final argument.
 */
package com.daldezo.app.manager;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.daldezo.app.utils.AndroidUtil;

/**
 * AVIMTypedMessage类型的消息的处理器
 */
public class TypedMessageHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {

    /**
     * Public and mutable, and empty until a caller assigns it.
     */
    public String currentConversationId = "";

    /**
     * Shall only be called by SDK
     */
    @Override
    public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        super.onMessage(message, conversation, client);

        AndroidUtil.handleMessage(message, conversation, client, currentConversationId, false);
    }
}
