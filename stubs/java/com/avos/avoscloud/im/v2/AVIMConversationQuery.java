// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMConversationQuery: finds conversations in the
// in-process hub by equality on "objectId", "name", "c" (creator) or an attribute ("attr.key" or "key").
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts up to ten hub conversations matching the collected conditions, or error 119 for a client
 * not open, to the callback on the main thread.
 */
public class AVIMConversationQuery {

    private final AVIMClient client;
    private final Map<String, Object> equalTo = new LinkedHashMap<>();
    private int limit = 10;

    AVIMConversationQuery(AVIMClient client) {
        this.client = client;
    }

    public AVIMConversationQuery whereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    public void findInBackground(final AVIMConversationQueryCallback callback) {
        List<AVIMConversation> found = null;
        AVIMException error = null;
        if (!AVIMHub.isOpen(client)) {
            error = new AVIMException(119, "client " + client.getClientId() + " is not open");
        } else {
            found = new ArrayList<>();
            for (String id : AVIMHub.query(equalTo, limit)) {
                found.add(client.getConversation(id));
            }
        }
        final List<AVIMConversation> result = found;
        final AVIMException e = error;
        AVIMHub.post(new Runnable() {
            @Override
            public void run() {
                callback.done(result, e);
            }
        });
    }
}
