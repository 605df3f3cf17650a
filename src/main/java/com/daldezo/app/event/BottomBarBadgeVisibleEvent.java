/*
 * Immutable event carrying a badge count and the bottom-bar position it belongs to;
 * DefaultMessageHandler posts it with position 2.
 */
package com.daldezo.app.event;

/**
 * Bottom bar badge number.
 */
public class BottomBarBadgeVisibleEvent {
  private int badge;
  private int position;

  public BottomBarBadgeVisibleEvent(int badge, int position) {
    this.badge = badge;
    this.position = position;
  }

  public int getBadge() {
    return badge;
  }

  public int getPosition() {
    return position;
  }
}
