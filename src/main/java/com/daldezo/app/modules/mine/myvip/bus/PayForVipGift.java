/*
 * Holds no fields or methods, so an instance carries meaning only through its type.
 */
package com.daldezo.app.modules.mine.myvip.bus;

public class PayForVipGift {
}
