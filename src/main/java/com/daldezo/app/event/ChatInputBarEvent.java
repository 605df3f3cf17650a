/*
 * Plain message object carrying an action code and a tag in public, mutable fields set by the
 * constructor.
 */
package com.daldezo.app.event;

/**
 * 聊天输入栏事件：动作与发出者标记.
 */
public class ChatInputBarEvent {

  public int eventAction;

  public Object tag;

  public ChatInputBarEvent(int action, Object tag) {
    this.eventAction = action;
    this.tag = tag;
  }
}
