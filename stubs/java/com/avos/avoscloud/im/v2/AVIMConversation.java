// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMConversation: a client's view of a conversation
// held by the in-process hub (AVIMHub): members, attributes, sending and message history.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.Date;
import java.util.List;
import java.util.Map;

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

    public List<String> getMembers() {
        return AVIMHub.getMembers(conversationId);
    }

    public String getCreator() {
        return AVIMHub.conversationInfo(conversationId).creator;
    }

    public String getName() {
        return AVIMHub.conversationInfo(conversationId).name;
    }

    public Map<String, Object> getAttributes() {
        return AVIMHub.getAttributes(conversationId);
    }

    public Object getAttribute(String key) {
        return getAttributes().get(key);
    }

    public Date getCreatedAt() {
        return new Date(AVIMHub.conversationInfo(conversationId).createdAt);
    }

    /** Time of the newest message, or null while there is none. */
    public Date getLastMessageAt() {
        long at = AVIMHub.conversationInfo(conversationId).lastMessageAt;
        return at == 0 ? null : new Date(at);
    }

    public void sendMessage(AVIMMessage message, AVIMConversationCallback callback) {
        sendMessage(message, null, callback);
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

    /** The newest limit messages, oldest first. */
    public void queryMessages(int limit, AVIMMessagesQueryCallback callback) {
        queryMessages(null, Long.MAX_VALUE, limit, callback);
    }

    /** The newest limit messages sent before the given one (its id and timestamp), oldest first. */
    public void queryMessages(String messageId, long timestamp, int limit, final AVIMMessagesQueryCallback callback) {
        List<AVIMMessage> messages = null;
        AVIMException error = null;
        if (!AVIMHub.isOpen(client)) {
            error = new AVIMException(119, "client " + client.getClientId() + " is not open");
        } else {
            try {
                messages = AVIMHub.history(conversationId, messageId, timestamp, limit);
            } catch (AVIMException e) {
                error = e;
            }
        }
        final List<AVIMMessage> result = messages;
        final AVIMException e = error;
        AVIMHub.post(new Runnable() {
            @Override
            public void run() {
                callback.done(result, e);
            }
        });
    }

    @Override
    public String toString() {
        return "AVIMConversation(" + conversationId + ")";
    }
}
