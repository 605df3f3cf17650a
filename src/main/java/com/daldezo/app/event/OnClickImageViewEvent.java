/*
 * Marker event with no instance data; posting an instance is the whole signal.
 */
package com.daldezo.app.event;

/**
 * OnClickImageViewEvent.
 */
public class OnClickImageViewEvent {
  private static final String TAG = "OnClickImageViewEvent";
}
