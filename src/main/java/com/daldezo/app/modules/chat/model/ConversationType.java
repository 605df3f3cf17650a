/*
 * Maps conversation kinds to int codes, Single = 0 and Group = 1, and supplies the attribute key
 * string "attr.type" built from TYPE_KEY.
 */
package com.daldezo.app.modules.chat.model;

public enum ConversationType {

    Single(0), Group(1);

    public static final String TYPE_KEY = "type";
    public static final String ATTR_TYPE_KEY = "attr." + TYPE_KEY;

    int value;

    ConversationType(int value) {
        this.value = value;
    }

    /**
     * Indexes values() for 0 and 1 and maps any value of 2 or more to Group; for example 5 gives
     * Group. A negative value throws ArrayIndexOutOfBoundsException.
     */
    public static ConversationType fromInt(int i) {
        return i < 2 ? ConversationType.values()[i] : ConversationType.Group;
    }

    public int getValue() {
        return this.value;
    }
}
