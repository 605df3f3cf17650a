/*
 * Stores one nickname string passed to the constructor.
 */
package com.daldezo.app.modules.register.model;

public class NickName {

    private String nickname;

    public NickName(String nickname){
        this.nickname=nickname;
    }
}
