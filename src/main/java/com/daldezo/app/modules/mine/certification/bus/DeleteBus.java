/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.daldezo.app.modules.mine.certification.bus;

public class DeleteBus {

}
