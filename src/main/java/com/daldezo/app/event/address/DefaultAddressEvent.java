/*
 * Event for setting a default address, carrying the address, its list position and the compound
 * button that triggered it; unlike the other address events, every field has a setter, so a
 * subscriber can adjust or reuse the instance.
 */
package com.daldezo.app.event.address;

import android.widget.CompoundButton;

import com.daldezo.app.modules.mine.address.model.Address;

/**
 * Update default address event.
 */
public class DefaultAddressEvent {

  private Address mAddress;
  private int position;
  private CompoundButton mButton;

  public DefaultAddressEvent(Address address, int position, CompoundButton button) {
    this.mAddress = address;
    this.position = position;
    this.mButton = button;
  }

  public CompoundButton getButton() {
    return mButton;
  }

  public void setButton(CompoundButton button) {
    mButton = button;
  }

  public Address getAddress() {
    return mAddress;
  }

  public void setAddress(Address address) {
    mAddress = address;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }
}
