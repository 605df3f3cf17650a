/*
 * Event that carries only a conversation id, fixed at construction and read back through
 * getConversation_id.
 */
package com.daldezo.app.modules.message.bus;

/**
 * Asks to delete a local conversation.
 */
public class DeleteLocalConversation {
    private String conversation_id;

    public DeleteLocalConversation(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public String getConversation_id() {
        return conversation_id;
    }
}
