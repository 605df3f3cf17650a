/*
 * Clears all notifications posted by this app, and asks NotificationManagerCompat whether the user
 * has left notifications enabled for it.
 */
package com.daldezo.app.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知栏
 */
public class NotificationUtil {

    public static void cancel(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // cancelAll removes only this app's own notifications.
            manager.cancelAll();
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
