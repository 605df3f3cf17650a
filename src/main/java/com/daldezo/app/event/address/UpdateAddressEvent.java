package com.daldezo.app.event.address;

/**
 * Update address event.
 */
public class UpdateAddressEvent {
}
