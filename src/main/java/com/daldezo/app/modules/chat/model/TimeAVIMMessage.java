/*
 * Extends AVIMMessage without adding behavior, declaring only a log tag.
 */
package com.daldezo.app.modules.chat.model;

import com.avos.avoscloud.im.v2.AVIMMessage;

public class TimeAVIMMessage extends AVIMMessage {

    private static final String TAG = "TimeAVIMMessage";

}
