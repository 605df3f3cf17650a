package com.daldezo.app.model.address;

/**
 * Same region entry as the address book's Area: {"id", "name"}.
 */
public class Area extends com.daldezo.app.modules.mine.address.model.Area {
}
