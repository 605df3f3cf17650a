/*
 * Empty class whose only member is a private log tag string; it defines no behavior.
 */
package com.daldezo.app.modules.mine.bill.bus;

/**
 * 充值记录
 */
public class Recharge {

    private static final String TAG = "Recharge";
}
