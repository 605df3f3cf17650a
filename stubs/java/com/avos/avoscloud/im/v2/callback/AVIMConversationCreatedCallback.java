// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback: the result of creating a conversation, called on the main thread.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMConversation;

public abstract class AVIMConversationCreatedCallback {

    public abstract void done(AVIMConversation conversation, AVIMException e);
}
