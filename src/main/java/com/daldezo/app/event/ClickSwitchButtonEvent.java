/*
 * Event recording which compound button was toggled and its new checked state, both taken from the
 * constructor and fixed afterwards.
 */
package com.daldezo.app.event;

import android.widget.CompoundButton;

/**
 * ClickSwitchButtonEvent.
 */

public class ClickSwitchButtonEvent {

  private CompoundButton mButton;
  private boolean isChecked;

  public ClickSwitchButtonEvent(CompoundButton buttonView, boolean isChecked) {
    this.mButton = buttonView;
    this.isChecked = isChecked;
  }

  public CompoundButton getButton() {
    return mButton;
  }

  public boolean isChecked() {
    return isChecked;
  }
}
