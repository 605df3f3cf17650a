// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMMessageOption: per-message send options. The push
// data is kept only: the in-process hub hands offline recipients their messages when they open.
package com.avos.avoscloud.im.v2;

public class AVIMMessageOption {

    private String pushData;

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }
}
