/*
 * Carries one type string, given to the constructor and read back through getType.
 */
package com.daldezo.app.modules.main.event;

public class IntentEvent {

    private static final String TAG = "IntentEvent";

    private String type;

    public IntentEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
