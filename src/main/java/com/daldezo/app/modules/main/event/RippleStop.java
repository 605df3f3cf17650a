/*
 * Marker type with no fields; an instance carries no data.
 */
package com.daldezo.app.modules.main.event;

public class RippleStop {

    public RippleStop() {
    }
}
