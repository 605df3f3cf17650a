/*
 * Declares an empty class with no fields or methods, so an instance carries nothing beyond its
 * type.
 */
package com.daldezo.app.modules.introduce.bus;

public class ExitedSingleLoginEvent {
}
