/*
 * Reports connectivity from ConnectivityManager's active network. It gives a connected flag and a
 * short label: "disconnect", "wifi", or the network's subtype name, falling back to its type name.
 */
package com.daldezo.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtil {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * "disconnect"、"wifi" 或移动网络的类型名
     */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "disconnect";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // For mobile data the subtype name is the radio technology, such as LTE. When it is null
        // or empty, the general type name is used.
        return info.getSubtypeName() == null || info.getSubtypeName().isEmpty() ? info.getTypeName() : info.getSubtypeName();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service gives null info, which both public methods treat as disconnected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
