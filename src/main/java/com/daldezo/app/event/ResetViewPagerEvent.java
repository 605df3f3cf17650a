/*
 * Marker event without instance data; its type alone carries the reset request.
 */
package com.daldezo.app.event;

/**
 * Reset ViewPager
 */
public class ResetViewPagerEvent {

  private static final String TAG = "ResetSetViewPagerEvent";
}
