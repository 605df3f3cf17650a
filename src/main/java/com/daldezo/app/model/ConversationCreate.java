package com.daldezo.app.model;

import java.util.List;

/**
 * Request body creating a chat conversation: {"client_ids"}.
 */
public class ConversationCreate {
    private List<String> client_ids;

    public void setClient_ids(List<String> client_ids) {
        this.client_ids = client_ids;
    }
}
