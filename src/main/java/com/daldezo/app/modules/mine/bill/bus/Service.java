/*
 * Declares no fields or methods beyond a single private string tag constant.
 */
package com.daldezo.app.modules.mine.bill.bus;

public class Service {

    private static final String TAG = "Servicer";
}
