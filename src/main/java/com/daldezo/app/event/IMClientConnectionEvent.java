/*
 * Immutable event carrying an IM client connection status, which the nested enum limits to PAUSED
 * or RESUMED.
 */
package com.daldezo.app.event;

/**
 * IM client connection status event.
 */
public class IMClientConnectionEvent {

  private IMClientConnectionStatus status;

  public IMClientConnectionEvent(IMClientConnectionStatus status) {
    this.status = status;
  }

  public IMClientConnectionStatus getStatus() {
    return status;
  }

  public enum IMClientConnectionStatus {
    PAUSED, RESUMED
  }
}
