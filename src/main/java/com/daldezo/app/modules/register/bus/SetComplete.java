/*
 * Holds an avatar, nickname and birthday, all strings, set once by the constructor and read
 * through getters; no setter changes them afterward.
 */
package com.daldezo.app.modules.register.bus;

public class SetComplete {

    private String avatar;
    private String nickName;
    private String birthDay;

    public SetComplete(String avatar, String nickName, String birthDay) {
        this.avatar = avatar;
        this.nickName = nickName;
        this.birthDay = birthDay;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBirthDay() {
        return birthDay;
    }
}
