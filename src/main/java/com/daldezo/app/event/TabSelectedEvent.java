/*
 * Tab switch event; its position field is public and can be reassigned.
 */
package com.daldezo.app.event;

/**
 * Tab切换
 */
public class TabSelectedEvent {
  public int position;

  public TabSelectedEvent(int position) {
    this.position = position;
  }
}
