/*
 * Immutable event carrying one int position, fixed at construction, for a subscriber opening the
 * photo fragment.
 */
package com.daldezo.app.event;

/**
 * StartPhotoFragmentEvent.
 */

public class StartPhotoFragmentEvent {
  private int position;

  public StartPhotoFragmentEvent(int position) {
    this.position = position;
  }

  public int getPosition() {
    return position;
  }

}
