/*
 * Broadcast receiver whose onReceive acts only while AppStatusTracker reports the app in the
 * foreground, then compares the network type name from NetWorkUtil against "disconnect" and then
 * "wifi".
 */
package com.daldezo.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daldezo.app.utils.AppStatusTracker;
import com.daldezo.app.utils.NetWorkUtil;

/**
 * 网络变化广播接收器
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (AppStatusTracker.getInstance().isForeground()) {
            // The type name is read again for each comparison rather than stored once.
            if (!NetWorkUtil.getNetworkTypeName(context).equals("disconnect")) {
                if (NetWorkUtil.getNetworkTypeName(context).equals("wifi")) {
                }
            }
        }
    }

}
