/*
 * Declares an empty public class with no fields or methods.
 */
package com.daldezo.app.modules.message.favorite.bus;

public class PayForLikeU {
}
