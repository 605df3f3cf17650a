// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMTypedMessageHandler: a handler for typed
// messages of class T (and its subclasses unless they have handlers of their own).
package com.avos.avoscloud.im.v2;

public class AVIMTypedMessageHandler<T extends AVIMTypedMessage> extends MessageHandler<T> {
}
