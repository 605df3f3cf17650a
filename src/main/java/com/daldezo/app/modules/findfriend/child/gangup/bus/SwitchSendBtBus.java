/*
 * Event holding an optional string; the no-argument constructor leaves it null.
 */
package com.daldezo.app.modules.findfriend.child.gangup.bus;

/**
 * 切换发送按钮的bus
 */

public class SwitchSendBtBus {
    private String s;
   public SwitchSendBtBus(String s){
        this.s = s;
    }
    public SwitchSendBtBus(){

    }

    public String getS() {
        return s;
    }
}
