// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMMessageManager: the registry of typed message
// classes (by their @AVIMMessageType), of message handlers and of the conversation event handler.
// A received message goes to the handlers registered for its class, else for the nearest superclass
// that has some, else to the default handler.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVIMMessageManager {

    private static final Map<Integer, Class<? extends AVIMTypedMessage>> TYPES = new HashMap<>();
    private static final Map<Class<?>, Set<MessageHandler<?>>> HANDLERS = new HashMap<>();
    private static AVIMMessageHandler defaultHandler;
    static AVIMConversationEventHandler conversationEventHandler;

    static {
        // Only the text, image and audio types are registered up front here; the LeanCloud SDK
        // also registers its other built-in types, such as file, video and location messages, on
        // its own.
        registerAVIMMessageType(AVIMTextMessage.class);
        registerAVIMMessageType(AVIMImageMessage.class);
        registerAVIMMessageType(AVIMAudioMessage.class);
    }

    public static synchronized void registerAVIMMessageType(Class<? extends AVIMTypedMessage> messageClass) {
        AVIMMessageType type = messageClass.getAnnotation(AVIMMessageType.class);
        if (type == null) {
            throw new IllegalArgumentException(messageClass.getName() + " has no @AVIMMessageType");
        }
        TYPES.put(type.type(), messageClass);
    }

    public static synchronized void registerDefaultMessageHandler(AVIMMessageHandler handler) {
        defaultHandler = handler;
    }

    public static synchronized void registerMessageHandler(Class<? extends AVIMMessage> messageClass, MessageHandler<?> handler) {
        Set<MessageHandler<?>> set = HANDLERS.get(messageClass);
        if (set == null) {
            set = new LinkedHashSet<>();
            HANDLERS.put(messageClass, set);
        }
        set.add(handler);
    }

    public static synchronized void unregisterMessageHandler(Class<? extends AVIMMessage> messageClass, MessageHandler<?> handler) {
        Set<MessageHandler<?>> set = HANDLERS.get(messageClass);
        if (set != null) {
            set.remove(handler);
            if (set.isEmpty()) {
                HANDLERS.remove(messageClass);
            }
        }
    }

    public static synchronized void setConversationEventHandler(AVIMConversationEventHandler handler) {
        conversationEventHandler = handler;
    }

    static synchronized Class<? extends AVIMTypedMessage> classForType(int type) {
        return TYPES.get(type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void dispatch(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        List<MessageHandler<?>> targets = new ArrayList<>();
        synchronized (AVIMMessageManager.class) {
            for (Class<?> c = message.getClass(); c != null && targets.isEmpty(); c = c.getSuperclass()) {
                Set<MessageHandler<?>> set = HANDLERS.get(c);
                if (set != null) {
                    targets.addAll(set);
                }
            }
            if (targets.isEmpty() && defaultHandler != null) {
                targets.add(defaultHandler);
            }
        }
        for (MessageHandler handler : targets) {
            handler.onMessage(message, conversation, client);
        }
    }
}
