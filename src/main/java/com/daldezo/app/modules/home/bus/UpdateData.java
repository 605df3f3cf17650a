/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.daldezo.app.modules.home.bus;

public class UpdateData {

}
