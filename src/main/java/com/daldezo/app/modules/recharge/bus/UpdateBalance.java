/*
 * Empty class body that holds no state and defines no behaviour.
 */
package com.daldezo.app.modules.recharge.bus;

public class UpdateBalance {
}
