// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMMessageHandler: a handler for any message
// (used as the default handler, see AVIMMessageManager).
package com.avos.avoscloud.im.v2;

public class AVIMMessageHandler extends MessageHandler<AVIMMessage> {
}
