package com.daldezo.app.modules.chat.model;

import com.avos.avoscloud.im.v2.AVIMMessageType;

/**
 * Registered as typed message type 2: the system account's template message. Same fields as
 * IMOperationMessage (text under _lctext, attrs under _lcattrs).
 */
@AVIMMessageType(type = 2)
public class IMTemplateMessage extends IMOperationMessage {
}
