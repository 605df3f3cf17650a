// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMClientEventHandler: connection events of open
// clients, on the main thread. onClientOffline(client, 4111) when the same client id logs in elsewhere
// with single login; the in-process hub never pauses a connection.
package com.avos.avoscloud.im.v2;

public abstract class AVIMClientEventHandler {

    public abstract void onConnectionPaused(AVIMClient client);

    public abstract void onConnectionResume(AVIMClient client);

    public abstract void onClientOffline(AVIMClient client, int code);
}
