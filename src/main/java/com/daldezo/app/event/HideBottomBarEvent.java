/*
 * Immutable event telling subscribers whether the bottom bar should be hidden.
 */
package com.daldezo.app.event;

/**
 * Hide bottom bar event.
 */
public class HideBottomBarEvent {
  private boolean hide;

  public HideBottomBarEvent(boolean hide) {
    this.hide = hide;
  }

  public boolean isHide() {
    return hide;
  }
}
