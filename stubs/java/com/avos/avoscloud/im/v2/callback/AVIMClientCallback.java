// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.callback.AVIMClientCallback: the result of opening or closing a client, called on the main thread.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMClient;

public abstract class AVIMClientCallback {

    public abstract void done(AVIMClient client, AVIMException e);
}
