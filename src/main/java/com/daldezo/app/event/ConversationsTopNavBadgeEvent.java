/*
 * Carries a top-nav tab index; DefaultMessageHandler posts 0, 1 or 2 for visitor, match and
 * favorite counts.
 */
package com.daldezo.app.event;

/**
 * Conversations top nav badge number.
 */
public class ConversationsTopNavBadgeEvent {
  private int position;

  public ConversationsTopNavBadgeEvent(int position) {
    this.position = position;
  }

  public int getPosition() {
    return position;
  }
}
