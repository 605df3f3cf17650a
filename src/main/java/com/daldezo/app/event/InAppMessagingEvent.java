/*
 * Wraps a received IM typed message together with the conversation it arrived in, so a subscriber
 * can handle the incoming-message notification; the message getter is named getAVIMMessage.
 */
package com.daldezo.app.event;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * 接收到消息通知处理event
 */
public class InAppMessagingEvent {

  private AVIMTypedMessage typedMessage;
  private AVIMConversation conversation;

  public InAppMessagingEvent(AVIMTypedMessage typedMessage, AVIMConversation conversation) {
    this.typedMessage = typedMessage;
    this.conversation = conversation;
  }

  public AVIMTypedMessage getAVIMMessage() {
    return typedMessage;
  }

  public AVIMConversation getConversation() {
    return conversation;
  }
}
