package com.avos.avoscloud.im.v2;

import android.app.Application;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-process IM hub standing in for LeanCloud IM: delivery to other open clients, the app's own
 * message types, history order and single login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AVIMHubTest {

    @AVIMMessageType(type = 7)
    public static class OperationMessage extends AVIMTypedMessage {
        @AVIMMessageField(name = "_lctext")
        private String text;
        @AVIMMessageField(name = "_lcattrs")
        Map<String, Object> attrs;
    }

    /** Records what a handler receives, with the receiving client and conversation. */
    static class Received {
        final List<AVIMMessage> messages = new ArrayList<>();
        final List<AVIMConversation> conversations = new ArrayList<>();
        final List<AVIMClient> clients = new ArrayList<>();

        void add(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
            messages.add(message);
            conversations.add(conversation);
            clients.add(client);
        }
    }

    private final Received typed = new Received();
    private final Received fallback = new Received();

    @Before
    public void setUp() {
        AVIMHub.reset();
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, new AVIMTypedMessageHandler<AVIMTypedMessage>() {
            @Override
            public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
                typed.add(message, conversation, client);
            }
        });
        AVIMMessageManager.registerDefaultMessageHandler(new AVIMMessageHandler() {
            @Override
            public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
                fallback.add(message, conversation, client);
            }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AVIMClient open(String clientId) {
        final AVIMException[] error = {new AVIMException(0, "callback not called")};
        AVIMClient client = AVIMClient.getInstance(clientId, "Mobile");
        AVIMClientOpenOption option = new AVIMClientOpenOption();
        option.setForceSingleLogin(true);
        client.open(option, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient c, AVIMException e) {
                error[0] = e;
            }
        });
        idle();
        assertNull(error[0]);
        return client;
    }

    private static AVIMException send(AVIMConversation conversation, AVIMMessage message) {
        final AVIMException[] error = {new AVIMException(0, "callback not called")};
        conversation.sendMessage(message, new AVIMMessageOption(), new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                error[0] = e;
            }
        });
        idle();
        return error[0];
    }

    private static AVIMTextMessage text(String text) {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("is_gift", true);
        attrs.put("duration", 12);
        message.setAttrs(attrs);
        return message;
    }

    @Test
    public void textMessageReachesOtherOpenMemberOnly() {
        AVIMClient alice = open("alice");
        AVIMClient bob = open("bob");
        String id = AVIMHub.createConversation(null, "alice", Arrays.asList("alice", "bob"), "chat", null);
        AVIMTextMessage sent = text("hello");

        assertNull(send(alice.getConversation(id), sent));

        assertNotNull(sent.getMessageId());
        assertEquals("alice", sent.getFrom());
        assertEquals(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSent, sent.getMessageStatus());
        assertEquals(1, typed.messages.size());
        assertTrue(fallback.messages.isEmpty());
        AVIMTextMessage got = (AVIMTextMessage) typed.messages.get(0);
        assertSame(bob, typed.clients.get(0));
        assertSame(bob.getConversation(id), typed.conversations.get(0));
        assertEquals(id, got.getConversationId());
        assertEquals("hello", got.getText());
        assertEquals(Boolean.TRUE, got.getAttrs().get("is_gift"));
        assertEquals(12, got.getAttrs().get("duration"));
        assertEquals("alice", got.getFrom());
        assertEquals(sent.getMessageId(), got.getMessageId());
        assertEquals(-1, got.getMessageType());
        assertTrue(got.getContent().contains("\"_lctext\":\"hello\""));
    }

    @Test
    public void appMessageTypeArrivesAsItsClassWithFields() throws AVIMException {
        AVIMMessageManager.registerAVIMMessageType(OperationMessage.class);
        AVIMClient bob = open("bob");
        String id = AVIMHub.createConversation(null, "system", Arrays.asList("system", "bob"), null,
                Collections.<String, Object>singletonMap("kind", "system"));

        Map<String, Object> attrs = new HashMap<>();
        attrs.put("number", 3);
        AVIMHub.sendMessage(id, "system", 7, "badge", attrs);
        idle();

        assertEquals(1, typed.messages.size());
        OperationMessage got = (OperationMessage) typed.messages.get(0);
        assertEquals("badge", got.text);
        assertEquals(3, got.attrs.get("number"));
        assertEquals(7, got.getMessageType());
        assertEquals("system", got.getFrom());
        assertEquals(Collections.singletonList(id), AVIMHub.findConversations(Arrays.asList("bob", "system"),
                Collections.<String, Object>singletonMap("kind", "system")));

        // An unregistered type reaches the default handler as a plain message with its body.
        AVIMHub.sendMessage(id, "system", 99, "unknown", null);
        idle();
        assertEquals(1, fallback.messages.size());
        assertFalse(fallback.messages.get(0) instanceof AVIMTypedMessage);
        assertTrue(fallback.messages.get(0).getContent().contains("\"_lctype\":99"));
    }

    @Test
    public void historyIsNewestLastAndPagesToOlder() {
        AVIMClient alice = open("alice");
        String id = AVIMHub.createConversation(null, "alice", Arrays.asList("alice", "bob"), null, null);
        for (int i = 1; i <= 5; i++) {
            assertNull(send(alice.getConversation(id), text("m" + i)));
        }
        final List<AVIMMessage> page = new ArrayList<>();
        alice.getConversation(id).queryMessages(3, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                page.addAll(messages);
            }
        });
        idle();
        assertEquals(Arrays.asList("m3", "m4", "m5"), texts(page));

        AVIMMessage oldest = page.get(0);
        final List<AVIMMessage> older = new ArrayList<>();
        alice.getConversation(id).queryMessages(oldest.getMessageId(), oldest.getTimestamp(), 10, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                older.addAll(messages);
            }
        });
        idle();
        assertEquals(Arrays.asList("m1", "m2"), texts(older));
    }

    @Test
    public void messagesToAClosedClientArriveWhenItOpens() {
        AVIMClient alice = open("alice");
        String id = AVIMHub.createConversation(null, "alice", Arrays.asList("alice", "bob"), null, null);
        assertNull(send(alice.getConversation(id), text("while away")));
        assertTrue(typed.messages.isEmpty());

        open("bob");

        assertEquals(1, typed.messages.size());
        assertEquals("while away", ((AVIMTextMessage) typed.messages.get(0)).getText());
    }

    @Test
    public void singleLoginElsewhereKicksFormerClient() {
        final List<Integer> offlineCodes = new ArrayList<>();
        final List<AVIMClient> offlineClients = new ArrayList<>();
        AVIMClient.setClientEventHandler(new AVIMClientEventHandler() {
            @Override
            public void onConnectionPaused(AVIMClient client) {
            }

            @Override
            public void onConnectionResume(AVIMClient client) {
            }

            @Override
            public void onClientOffline(AVIMClient client, int code) {
                offlineClients.add(client);
                offlineCodes.add(code);
            }
        });
        AVIMClient bob = open("bob");
        AVIMClient alice = open("alice");
        String id = AVIMHub.createConversation(null, "alice", Arrays.asList("alice", "bob"), null, null);

        AVIMClient bobElsewhere = AVIMHub.openElsewhere("bob", "Mobile");
        idle();

        assertEquals(Collections.singletonList(bob), offlineClients);
        assertEquals(Collections.singletonList(4111), offlineCodes);
        assertEquals(119, send(bob.getConversation(id), text("from kicked")).getCode());
        assertNull(send(alice.getConversation(id), text("to bob")));
        assertEquals(1, typed.messages.size());
        assertSame(bobElsewhere, typed.clients.get(0));
    }

    private static List<String> texts(List<AVIMMessage> messages) {
        List<String> texts = new ArrayList<>();
        for (AVIMMessage message : messages) {
            texts.add(((AVIMTextMessage) message).getText());
        }
        return texts;
    }
}
