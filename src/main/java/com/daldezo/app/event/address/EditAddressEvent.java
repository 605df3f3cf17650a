/*
 * Immutable event carrying the single address a subscriber should open for editing.
 */
package com.daldezo.app.event.address;

import com.daldezo.app.modules.mine.address.model.Address;

/**
 * Edit address event.
 */
public class EditAddressEvent {

  private Address mAddress;

  public EditAddressEvent(Address address) {
    this.mAddress = address;
  }

  public Address getAddress() {
    return mAddress;
  }
}
