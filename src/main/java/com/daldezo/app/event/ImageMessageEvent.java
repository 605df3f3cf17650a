/*
 * Holds the list of selected image strings handed to the constructor; the getter returns that same
 * list reference.
 */
package com.daldezo.app.event;

import java.util.List;

/**
 * ImageMessageEvent.
 */

public class ImageMessageEvent {
  private List<String> selectedImg;

  public ImageMessageEvent(List<String> selectedImg) {
    this.selectedImg = selectedImg;
  }

  public List<String> getSelectedImg() {
    return selectedImg;
  }
}
