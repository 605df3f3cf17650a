// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMConversation: a client's view of a conversation
// held by the in-process hub (AVIMHub): sending a message.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

public class AVIMConversation {

    private final AVIMClient client;
    private final String conversationId;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    /** Stores the message in the hub and hands it to the other members' open clients. */
    public void sendMessage(AVIMMessage message, AVIMMessageOption option, final AVIMConversationCallback callback) {
        AVIMException error = null;
        try {
            if (!AVIMHub.isOpen(client)) {
                throw new AVIMException(119, "client " + client.getClientId() + " is not open");
            }
            AVIMHub.send(conversationId, client.getClientId(), message, option);
        } catch (AVIMException e) {
            error = e;
        }
        final AVIMException e = error;
        if (callback != null) {
            AVIMHub.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(e);
                }
            });
        }
    }

    @Override
    public String toString() {
        return "AVIMConversation(" + conversationId + ")";
    }
}
