// Stand-in for the common base of LeanCloud's message handlers (AVIMMessageHandler,
// AVIMTypedMessageHandler): called on the main thread for each message an open client receives.
package com.avos.avoscloud.im.v2;

public abstract class MessageHandler<T extends AVIMMessage> {

    public void onMessage(T message, AVIMConversation conversation, AVIMClient client) {
    }
}
