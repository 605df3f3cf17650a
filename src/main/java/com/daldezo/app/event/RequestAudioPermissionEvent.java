package com.daldezo.app.event;

/**
 * 申请录音权限.
 */
public class RequestAudioPermissionEvent {
}
