/*
 * Immutable flag event telling subscribers whether the swipe listening should be turned on.
 */
package com.daldezo.app.event;

/**
 * 设置是否开启滑动事件监听
 */
public class IsOpenSwipeBlackListEvent {

    private boolean isOpen;

    public IsOpenSwipeBlackListEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
