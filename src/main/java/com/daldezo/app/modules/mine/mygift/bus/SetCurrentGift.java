/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.daldezo.app.modules.mine.mygift.bus;

public class SetCurrentGift {
}
