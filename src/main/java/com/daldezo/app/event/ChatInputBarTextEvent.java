/*
 * Input bar event that carries typed text; action and tag are passed on to the parent event.
 */
package com.daldezo.app.event;

/**
 * 发送内容是文字的事件.
 */
public class ChatInputBarTextEvent extends ChatInputBarEvent {

  public String sendContent;

  public ChatInputBarTextEvent(int action, String content, Object tag) {
    super(action, tag);
    this.sendContent = content;
  }
}
