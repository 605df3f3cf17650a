/*
 * Immutable delete-address event holding the address to remove and its list position, so a
 * subscriber can drop the matching row.
 */
package com.daldezo.app.event.address;

import com.daldezo.app.modules.mine.address.model.Address;

/**
 * Delete address event.
 */
public class DeleteAddressEvent {

  private Address mAddress;
  private int position;

  public DeleteAddressEvent(Address address, int position) {
    this.mAddress = address;
    this.position = position;
  }

  public int getPosition() {
    return position;
  }

  public Address getAddress() {
    return mAddress;
  }
}
