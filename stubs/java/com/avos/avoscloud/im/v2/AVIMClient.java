// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMClient: one IM client id of this process. Opening
// registers it in the in-process hub (AVIMHub), which then hands it the messages and events of the
// conversations it is a member of; closing unregisters it. Callbacks run on the main thread.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import java.util.HashMap;
import java.util.Map;

public class AVIMClient {

    private static final Map<String, AVIMClient> INSTANCES = new HashMap<>();
    static AVIMClientEventHandler clientEventHandler;

    private final String clientId;
    String tag;
    private final Map<String, AVIMConversation> conversations = new HashMap<>();

    AVIMClient(String clientId, String tag) {
        this.clientId = clientId;
        this.tag = tag;
    }

    /** One instance per client id in this process; the tag names the device kind for single login. */
    public static synchronized AVIMClient getInstance(String clientId, String tag) {
        AVIMClient client = INSTANCES.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId, tag);
            INSTANCES.put(clientId, client);
        } else if (tag != null) {
            client.tag = tag;
        }
        return client;
    }

    public static synchronized void setClientEventHandler(AVIMClientEventHandler handler) {
        clientEventHandler = handler;
    }

    // The hub keeps no client-side cache: every history query reads the hub.
    public static void setMessageQueryCacheEnable(boolean enable) {
    }

    // Offline messages are always kept and handed over when the recipient opens (see AVIMHub).
    public static void setOfflineMessagePush(boolean enable) {
    }

    public String getClientId() {
        return clientId;
    }

    public void open(AVIMClientOpenOption option, final AVIMClientCallback callback) {
        final AVIMException error = AVIMHub.open(this, option != null && option.isForceSingleLogin());
        if (callback != null) {
            AVIMHub.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(AVIMClient.this, error);
                }
            });
        }
    }

    public void close(final AVIMClientCallback callback) {
        AVIMHub.close(this);
        if (callback != null) {
            AVIMHub.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(AVIMClient.this, null);
                }
            });
        }
    }

    public AVIMConversationQuery getQuery() {
        return new AVIMConversationQuery(this);
    }

    /** The conversation object for an id (one per id and client); it reads the hub when asked. */
    public synchronized AVIMConversation getConversation(String conversationId) {
        AVIMConversation conversation = conversations.get(conversationId);
        if (conversation == null) {
            conversation = new AVIMConversation(this, conversationId);
            conversations.put(conversationId, conversation);
        }
        return conversation;
    }

    @Override
    public String toString() {
        return "AVIMClient(" + clientId + (tag != null ? ", " + tag : "") + ")";
    }
}
