/*
 * Pairs a Realm chat message record with its IM typed message so a subscriber can resend it; both
 * references are set once in the constructor and only read afterwards.
 */
package com.daldezo.app.event;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.daldezo.app.modules.chat.model.MessageRealmModel;

/**
 * 消息重新发送event
 */
public class IMTypedMessageResendEvent {
  private MessageRealmModel messageRealmModel;
  private AVIMTypedMessage message;


  public IMTypedMessageResendEvent(MessageRealmModel messageRealmModel, AVIMTypedMessage message) {
    this.messageRealmModel = messageRealmModel;
    this.message = message;
  }

  public AVIMTypedMessage getMessage() {
    return message;
  }

  public MessageRealmModel getMessageRealmModel() {
    return messageRealmModel;
  }
}
