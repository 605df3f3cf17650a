// Part of the stand-in for LeanCloud's IM service (com.avos.avoscloud.im.v2): the in-process hub that
// plays the IM server. It holds the conversations (members, attributes, message history) and the open
// clients of this process; a sent message is stored and handed to every other member's open client on
// the main thread (members without an open client get it when they open). Not part of the SDK's API.
//
// Public API for the backend stand-in (callable from any thread; no Android client needed):
//   String createConversation(String conversationId or null, String creator, List<String> members,
//                             String name, Map<String, Object> attributes)     -> conversation id
//   List<String> findConversations(Collection<String> members or null, Map<String, Object> attributes or null)
//                                  -> ids of conversations with exactly these members and these attributes
//   boolean hasConversation(String id)
//   void addMembers(String id, List<String> members, String invitedBy)    (onInvited / onMemberJoined)
//   void removeMembers(String id, List<String> members, String kickedBy)  (onKicked / onMemberLeft)
//   String sendMessage(String conversationId, String from, int type, String text, Map<String, Object> attrs)
//          sends the typed body {"_lctype": type, "_lctext": text, "_lcattrs": attrs}; -> message id
//   String sendContent(String conversationId, String from, String content)  a raw body; -> message id
//   List<AVIMMessage> getHistory(String conversationId, int limit)   newest limit messages, oldest first
//   boolean isOnline(String clientId); void setBlocked(String blocker, String blocked, boolean on)
//   AVIMClient openElsewhere(String clientId, String tag)  the same id logs in on another device (kicks
//                                                          this process's client of that tag)
// sendMessage/sendContent throw AVIMException: 4401 unknown conversation or sender not a member,
// 4315 a member has blocked the sender (the message is then not stored).
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps all state in static fields guarded by the class lock, and posts every callback to an SDK
 * client to the main looper. send checks that the conversation exists, that the sender is a member
 * and that no other member blocks it, then stamps a strictly rising time and posts delivery to
 * each open client of every other member or marks that member pending; open later replays pending
 * entries. Each hand-over rechecks that the client is still open, else re-marks it pending, and
 * rebuilds the message as the class registered for its _lctype, else a plain AVIMMessage.
 */
public final class AVIMHub {

    static final class Conv {
        String id;
        String creator;
        String name;
        List<String> members = new ArrayList<>();
        Map<String, Object> attributes = new LinkedHashMap<>();
        final List<Stored> messages = new ArrayList<>();
    }

    private static final class Stored {
        String id;
        String conversationId;
        String from;
        String content;
        long timestamp;
        final Set<String> pending = new HashSet<>();
    }

    private interface ConversationEvent {
        void fire(AVIMConversationEventHandler handler, AVIMClient client, AVIMConversation conversation);
    }

    private static final Map<String, Conv> CONVERSATIONS = new LinkedHashMap<>();
    private static final Map<String, List<AVIMClient>> OPEN = new HashMap<>();
    private static final Map<String, Set<String>> BLOCKED = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static long lastTimestamp;
    private static Handler mainHandler;

    private AVIMHub() {
    }

    // ---- public API (backend stand-in, tests) ----

    public static synchronized String createConversation(String conversationId, String creator, List<String> members,
                                                         String name, Map<String, Object> attributes) {
        if (conversationId == null) {
            conversationId = newConversationId();
        } else if (CONVERSATIONS.containsKey(conversationId)) {
            throw new IllegalArgumentException("conversation " + conversationId + " exists");
        }
        Conv conv = new Conv();
        conv.id = conversationId;
        conv.creator = creator;
        conv.name = name;
        for (String member : members) {
            if (!conv.members.contains(member)) {
                conv.members.add(member);
            }
        }
        if (attributes != null) {
            conv.attributes.putAll(attributes);
        }
        CONVERSATIONS.put(conversationId, conv);
        for (String member : conv.members) {
            if (!member.equals(creator)) {
                fireConversationEvent(member, conversationId, (handler, client, conversation) ->
                        handler.onInvited(client, conversation, creator));
            }
        }
        return conversationId;
    }

    public static synchronized List<String> findConversations(Collection<String> members, Map<String, Object> attributes) {
        List<String> ids = new ArrayList<>();
        for (Conv conv : CONVERSATIONS.values()) {
            if (members != null && !new HashSet<>(conv.members).equals(new HashSet<>(members))) {
                continue;
            }
            boolean match = true;
            if (attributes != null) {
                for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                    match &= valuesEqual(conv.attributes.get(entry.getKey()), entry.getValue());
                }
            }
            if (match) {
                ids.add(conv.id);
            }
        }
        return ids;
    }

    public static synchronized boolean hasConversation(String conversationId) {
        return CONVERSATIONS.containsKey(conversationId);
    }

    public static synchronized void addMembers(String conversationId, List<String> members, final String invitedBy) {
        Conv conv = conv(conversationId);
        final List<String> added = new ArrayList<>();
        for (String member : members) {
            if (!conv.members.contains(member)) {
                added.add(member);
            }
        }
        for (String member : conv.members) {
            fireConversationEvent(member, conversationId, (handler, client, conversation) ->
                    handler.onMemberJoined(client, conversation, added, invitedBy));
        }
        conv.members.addAll(added);
        for (String member : added) {
            fireConversationEvent(member, conversationId, (handler, client, conversation) ->
                    handler.onInvited(client, conversation, invitedBy));
        }
    }

    public static synchronized void removeMembers(String conversationId, List<String> members, final String kickedBy) {
        Conv conv = conv(conversationId);
        final List<String> removed = new ArrayList<>();
        for (String member : members) {
            if (conv.members.remove(member)) {
                removed.add(member);
                fireConversationEvent(member, conversationId, (handler, client, conversation) ->
                        handler.onKicked(client, conversation, kickedBy));
            }
        }
        for (String member : conv.members) {
            fireConversationEvent(member, conversationId, (handler, client, conversation) ->
                    handler.onMemberLeft(client, conversation, removed, kickedBy));
        }
    }

    public static String sendMessage(String conversationId, String from, int type, String text,
                                     Map<String, Object> attrs) throws AVIMException {
        JSONObject body = new JSONObject();
        try {
            body.put("_lctype", type);
            body.putOpt("_lctext", text);
            if (attrs != null) {
                body.put("_lcattrs", JSONObject.wrap(attrs));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return sendContent(conversationId, from, body.toString());
    }

    public static String sendContent(String conversationId, String from, String content) throws AVIMException {
        AVIMMessage message = new AVIMMessage();
        message.setContent(content);
        return send(conversationId, from, message, null);
    }

    public static List<AVIMMessage> getHistory(String conversationId, int limit) throws AVIMException {
        return history(conversationId, null, Long.MAX_VALUE, limit);
    }

    public static synchronized boolean isOnline(String clientId) {
        List<AVIMClient> sessions = OPEN.get(clientId);
        return sessions != null && !sessions.isEmpty();
    }

    public static synchronized void setBlocked(String blocker, String blocked, boolean on) {
        Set<String> set = BLOCKED.get(blocker);
        if (set == null) {
            set = new HashSet<>();
            BLOCKED.put(blocker, set);
        }
        if (on) {
            set.add(blocked);
        } else {
            set.remove(blocked);
        }
    }

    public static String uploadFile(File file) {
        return "file://" + file.getAbsolutePath();
    }

    public static AVIMClient openElsewhere(String clientId, String tag) {
        AVIMClient other = new AVIMClient(clientId, tag);
        open(other, true);
        return other;
    }

    // ---- used by the SDK stand-in classes ----

    static void post(Runnable runnable) {
        Handler handler;
        synchronized (AVIMHub.class) {
            if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(runnable);
    }

    static synchronized AVIMException open(AVIMClient client, boolean forceSingleLogin) {
        List<AVIMClient> sessions = OPEN.get(client.getClientId());
        if (sessions == null) {
            sessions = new ArrayList<>();
            OPEN.put(client.getClientId(), sessions);
        }
        if (sessions.contains(client)) {
            return null;
        }
        List<AVIMClient> conflicting = new ArrayList<>();
        for (AVIMClient other : sessions) {
            if (other.tag != null && other.tag.equals(client.tag)) {
                conflicting.add(other);
            }
        }
        if (!conflicting.isEmpty()) {
            if (!forceSingleLogin) {
                return new AVIMException(4111, "client " + client.getClientId() + " is logged in elsewhere");
            }
            for (final AVIMClient kicked : conflicting) {
                sessions.remove(kicked);
                post(() -> {
                    AVIMClientEventHandler handler = AVIMClient.clientEventHandler;
                    if (handler != null) {
                        handler.onClientOffline(kicked, 4111);
                    }
                });
            }
        }
        sessions.add(client);
        // Messages sent while this id had no open client.
        for (Conv conv : CONVERSATIONS.values()) {
            for (Stored stored : conv.messages) {
                if (stored.pending.remove(client.getClientId())) {
                    deliver(client, stored);
                }
            }
        }
        return null;
    }

    static synchronized void close(AVIMClient client) {
        List<AVIMClient> sessions = OPEN.get(client.getClientId());
        if (sessions != null) {
            sessions.remove(client);
        }
    }

    static synchronized boolean isOpen(AVIMClient client) {
        List<AVIMClient> sessions = OPEN.get(client.getClientId());
        return sessions != null && sessions.contains(client);
    }

    static synchronized List<String> query(Map<String, Object> equalTo, int limit) {
        List<String> ids = new ArrayList<>();
        for (Conv conv : CONVERSATIONS.values()) {
            if (ids.size() >= limit) {
                break;
            }
            boolean match = true;
            for (Map.Entry<String, Object> entry : equalTo.entrySet()) {
                String key = entry.getKey();
                Object actual;
                if (key.equals("objectId")) {
                    actual = conv.id;
                } else if (key.equals("name")) {
                    actual = conv.name;
                } else if (key.equals("c")) {
                    actual = conv.creator;
                } else {
                    actual = conv.attributes.get(key.startsWith("attr.") ? key.substring(5) : key);
                }
                match &= valuesEqual(actual, entry.getValue());
            }
            if (match) {
                ids.add(conv.id);
            }
        }
        return ids;
    }

    /** Stores the message and hands it to the other members; fills the message's id, sender, time, status. */
    static String send(String conversationId, String from, AVIMMessage message, AVIMMessageOption option)
            throws AVIMException {
        message.status = AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending;
        if (message instanceof AVIMTypedMessage) {
            ((AVIMTypedMessage) message).beforeSend();
        }
        String content = message.getContent();
        Stored stored = new Stored();
        synchronized (AVIMHub.class) {
            Conv conv = CONVERSATIONS.get(conversationId);
            if (conv == null) {
                throw failed(message, 4401, "no conversation " + conversationId);
            }
            if (!conv.members.contains(from)) {
                throw failed(message, 4401, from + " is not a member of " + conversationId);
            }
            for (String member : conv.members) {
                Set<String> blocked = BLOCKED.get(member);
                if (!member.equals(from) && blocked != null && blocked.contains(from)) {
                    throw failed(message, 4315, member + " refuses messages from " + from);
                }
            }
            stored.id = UUID.randomUUID().toString().replace("-", "");
            stored.conversationId = conversationId;
            stored.from = from;
            stored.content = content;
            stored.timestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
            lastTimestamp = stored.timestamp;
            conv.messages.add(stored);
            for (String member : conv.members) {
                if (member.equals(from)) {
                    continue;
                }
                List<AVIMClient> sessions = OPEN.get(member);
                if (sessions == null || sessions.isEmpty()) {
                    stored.pending.add(member);
                } else {
                    for (AVIMClient client : sessions) {
                        deliver(client, stored);
                    }
                }
            }
        }
        message.messageId = stored.id;
        message.conversationId = conversationId;
        message.from = from;
        message.timestamp = stored.timestamp;
        message.status = AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSent;
        return stored.id;
    }

    /** Messages older than (messageId, timestamp), the newest limit of them, oldest first. */
    static synchronized List<AVIMMessage> history(String conversationId, String messageId, long timestamp, int limit)
            throws AVIMException {
        Conv conv = CONVERSATIONS.get(conversationId);
        if (conv == null) {
            throw new AVIMException(4401, "no conversation " + conversationId);
        }
        List<Stored> older = new ArrayList<>();
        for (Stored stored : conv.messages) {
            if (stored.timestamp < timestamp && !stored.id.equals(messageId)) {
                older.add(stored);
            }
        }
        List<AVIMMessage> result = new ArrayList<>();
        for (Stored stored : older.subList(Math.max(0, older.size() - Math.max(0, limit)), older.size())) {
            result.add(materialize(stored));
        }
        return result;
    }

    // ---- internals ----

    private static Conv conv(String conversationId) {
        Conv conv = CONVERSATIONS.get(conversationId);
        if (conv == null) {
            throw new IllegalArgumentException("no conversation " + conversationId);
        }
        return conv;
    }

    private static AVIMException failed(AVIMMessage message, int code, String text) {
        message.status = AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed;
        return new AVIMException(code, text);
    }

    private static void deliver(final AVIMClient client, final Stored stored) {
        post(() -> {
            synchronized (AVIMHub.class) {
                if (!isOpen(client)) {
                    // Closed before the hand-over: kept for its next open.
                    stored.pending.add(client.getClientId());
                    return;
                }
            }
            AVIMMessageManager.dispatch(materialize(stored), client.getConversation(stored.conversationId), client);
        });
    }

    /** A received copy: an instance of the class registered for the body's _lctype, else a plain AVIMMessage. */
    private static AVIMMessage materialize(Stored stored) {
        AVIMMessage message = null;
        try {
            JSONObject body = new JSONObject(stored.content);
            if (body.has("_lctype")) {
                Class<? extends AVIMTypedMessage> cls = AVIMMessageManager.classForType(body.getInt("_lctype"));
                if (cls != null) {
                    Constructor<? extends AVIMTypedMessage> constructor = cls.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    message = constructor.newInstance();
                }
            }
        } catch (JSONException | ReflectiveOperationException e) {
            message = null;
        }
        if (message == null) {
            message = new AVIMMessage();
        }
        message.setContent(stored.content);
        message.messageId = stored.id;
        message.conversationId = stored.conversationId;
        message.from = stored.from;
        message.timestamp = stored.timestamp;
        message.status = AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSent;
        return message;
    }

    private static void fireConversationEvent(String member, final String conversationId, final ConversationEvent event) {
        List<AVIMClient> sessions = OPEN.get(member);
        if (sessions == null) {
            return;
        }
        for (final AVIMClient client : sessions) {
            post(() -> {
                AVIMConversationEventHandler handler = AVIMMessageManager.conversationEventHandler;
                if (handler != null) {
                    event.fire(handler, client, client.getConversation(conversationId));
                }
            });
        }
    }

    private static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    private static String newConversationId() {
        StringBuilder id = new StringBuilder(String.format("%08x", System.currentTimeMillis() / 1000));
        while (id.length() < 24) {
            id.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return id.toString();
    }
}
