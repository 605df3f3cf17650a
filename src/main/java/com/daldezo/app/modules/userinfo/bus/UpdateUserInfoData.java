/*
 * Empty class with no state, so an instance conveys nothing but its type.
 */
package com.daldezo.app.modules.userinfo.bus;

public class UpdateUserInfoData {
}
