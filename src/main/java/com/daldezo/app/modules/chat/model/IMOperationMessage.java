/*
 * A typed instant message registered under type code 1 that carries text and an attribute map. The
 * annotations bind the fields to the _lctext and _lcattrs payload keys.
 */
package com.daldezo.app.modules.chat.model;

import com.avos.avoscloud.im.v2.AVIMMessageField;
import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.Map;

/**
 * Registers type 1 for this class, so a received message with that type code is built as
 * IMOperationMessage.
 */
@AVIMMessageType(type = 1)
public class IMOperationMessage extends AVIMTypedMessage {

    /**
     * Stored under _lctext, the same key that LeanCloudMessageModel reads.
     */
    @AVIMMessageField(name="_lctext")
    private String text;

    @AVIMMessageField(name="_lcattrs")
    Map<String, Object> attrs;

    public IMOperationMessage() {
        super();
    }

    public String getText() {
        return this.text;
    }

    public Map<String, Object> getAttrs() {
        return this.attrs;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAttrs(Map<String, Object> attr) {
        this.attrs = attr;
    }
}
